/*
 * A push button whose look follows the finger and which reports a click only on release over it.
 * Its touchUp result decides whether the screen's onTouchUpAction runs.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * A button: normal, pressed and inactive textures, with a word centred on it.
 */
public class UIButton extends UIControl {
	protected CGTexture m_Normal, m_Pressed, m_Inactive;
	protected String m_szWord;
	protected boolean m_bPressed = false;

	UIButton(int nID, float x, float y, float w, float h, CGTexture normal, CGTexture pressed, CGTexture inactive, String szWord) {
		super(nID, x, y, w, h);
		setTextures(normal, pressed, inactive);
		m_szWord = szWord;
	}

	public void setTextures(String szNormal, String szPressed, String szInactive) {
		setTextures(TextureManager.AddTexture(szNormal), TextureManager.AddTexture(szPressed), TextureManager.AddTexture(szInactive));
	}

	public void setTextures(CGTexture normal, CGTexture pressed, CGTexture inactive) {
		m_Normal = normal;
		m_Pressed = pressed;
		m_Inactive = inactive;
	}

	/**
	 * Returns true always; UIScreen calls it only for a point inside the button, so the button
	 * captures the touch and gets the rest of the gesture.
	 */
	@Override
	boolean touchDown(float x, float y) {
		m_bPressed = true;
		return true;
	}

	/**
	 * Sliding off shows the normal look and sliding back shows the pressed one; returning false
	 * keeps moves from calling onTouchDownAction.
	 */
	@Override
	boolean touchMove(float x, float y) {
		m_bPressed = contains(x, y);
		return false;
	}

	/**
	 * A release outside cancels the click, because false skips onTouchUpAction.
	 */
	@Override
	boolean touchUp(float x, float y) {
		m_bPressed = false;
		return contains(x, y);
	}

	@Override
	void draw(float fOffsetX, float fOffsetY, float fScale) {
		// Inactive takes precedence over pressed when the texture is chosen.
		CGTexture t = !m_bActive ? m_Inactive : (m_bPressed ? m_Pressed : m_Normal);
		drawTexture(t, m_fX, m_fY, m_fW, m_fH, fOffsetX, fOffsetY, fScale);
		drawWord(m_szWord, fOffsetX, fOffsetY, fScale);
	}
}
