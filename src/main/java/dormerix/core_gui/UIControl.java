/*
 * Base of every GUI control. It holds the rectangle and the visibility and active flags, and it
 * answers hit tests. Subclasses override the touch hooks that UIScreen calls to capture and react
 * to a gesture, and they draw through drawTexture and drawWord, which turn design units into
 * screen pixels.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.font.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * A control of a view: an id and a rectangle in design units. A design point (x, y) is drawn at
 * offset + x * scale, the screen's offsets and CGEngine's scale.
 */
public abstract class UIControl {
	protected int m_nID;
	protected float m_fX, m_fY, m_fW, m_fH;
	protected boolean m_bVisible = true;
	protected boolean m_bActive = true;

	protected UIControl(int nID, float x, float y, float w, float h) {
		m_nID = nID;
		m_fX = x;
		m_fY = y;
		m_fW = w;
		m_fH = h;
	}

	public void setVisible(boolean bVisible) {
		m_bVisible = bVisible;
	}

	public boolean getVisible() {
		return m_bVisible;
	}

	/**
	 * An inactive control shows its inactive look and takes no touch.
	 */
	public void setActive(boolean bActive) {
		m_bActive = bActive;
	}

	public float getHeight() {
		return m_fH;
	}

	boolean contains(float x, float y) {
		// Edges count as inside, so a point exactly on the right or bottom border is a hit.
		return x >= m_fX && x <= m_fX + m_fW && y >= m_fY && y <= m_fY + m_fH;
	}

	/**
	 * A touch going down on the control: true when the control takes it.
	 */
	boolean touchDown(float x, float y) {
		return false;
	}

	/**
	 * The finger moving while the control holds the touch: true when the screen is to hear of it.
	 */
	boolean touchMove(float x, float y) {
		return false;
	}

	/**
	 * The finger leaving: true when the screen's onTouchUpAction is to be called.
	 */
	boolean touchUp(float x, float y) {
		return false;
	}

	abstract void draw(float fOffsetX, float fOffsetY, float fScale);

	/**
	 * A texture stretched over the rectangle x, y, w, h (design units); null draws nothing.
	 */
	void drawTexture(CGTexture t, float x, float y, float w, float h, float fOffsetX, float fOffsetY, float fScale) {
		// Both corners go through offset + coordinate * scale, so the texture is stretched to the
		// rectangle's size on screen.
		if (t != null)
			Graphic2D.DrawRegion(t, fOffsetX + x * fScale, fOffsetY + y * fScale, 0, 0,
					fOffsetX + (x + w) * fScale, fOffsetY + (y + h) * fScale, 1, 1);
	}

	/**
	 * A word in the default font, centred on the control and shrunk to fit its width.
	 */
	void drawWord(String szWord, float fOffsetX, float fOffsetY, float fScale) {
		if (szWord == null || szWord.length() == 0)
			return;
		CGFont font = ApplicationData.getFontByID(0);
		// Measuring at size 100 first lets the next line scale the size, taking width as
		// proportional to size, so the word fills at most 85 percent of the width.
		font.SetSize(100);
		// Example: h 60, w 200 and a width of 400 at size 100 give min(27, 42.5), so size 27.
		float fSize = Math.min(m_fH * 0.45f, m_fW * 85 / font.GetStringWidth(szWord));
		font.SetSize(fSize);
		font.SetColor(255, 255, 255, 255);
		float x = m_fX + (m_fW - font.GetStringWidth(szWord)) / 2;
		// The baseline sits 0.35 of the size below the centre line, which puts the glyphs near
		// mid-height.
		float y = m_fY + m_fH / 2 + fSize * 0.35f;
		font.DrawString(szWord, fOffsetX + x * fScale, fOffsetY + y * fScale);
	}
}
