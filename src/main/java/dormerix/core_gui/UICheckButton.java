/*
 * A check box whose state flips as soon as the finger goes down. UIScreen calls onTouchDownAction
 * right after that, so the handler already reads the new state through getCheck.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A check box that toggles on touch down: unchecked and checked textures, with a word on it.
 */
public class UICheckButton extends UIControl {
	protected CGTexture m_Unchecked, m_Checked;
	protected String m_szWord;
	protected boolean m_bCheck = false;

	UICheckButton(int nID, float x, float y, float w, float h, CGTexture unchecked, CGTexture checked, String szWord) {
		super(nID, x, y, w, h);
		m_Unchecked = unchecked;
		m_Checked = checked;
		m_szWord = szWord;
	}

	public void setCheck(boolean bCheck) {
		m_bCheck = bCheck;
	}

	public boolean getCheck() {
		return m_bCheck;
	}

	@Override
	boolean touchDown(float x, float y) {
		m_bCheck = !m_bCheck;
		return true;
	}

	/**
	 * There is no inactive texture, so an inactive box looks the same but UIScreen passes it no
	 * touch.
	 */
	@Override
	void draw(float fOffsetX, float fOffsetY, float fScale) {
		drawTexture(m_bCheck ? m_Checked : m_Unchecked, m_fX, m_fY, m_fW, m_fH, fOffsetX, fOffsetY, fScale);
		drawWord(m_szWord, fOffsetX, fOffsetY, fScale);
	}
}
