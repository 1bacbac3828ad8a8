/*
 * Lays text out in lines at draw time and can scroll it. getLines wraps each paragraph greedily,
 * measuring in design units at the control's font size. getTextHeight, the scroll limits and
 * drawText all rebuild that layout, so a change of text, size or width takes effect on the next
 * call.
 */
package dormerix.core_gui;

import android.graphics.Canvas;

import dormerix.core.ApplicationData;
import dormerix.font.CGFont;
import dormerix.graphic2d.Graphic2D;

import java.util.Vector;

/**
 * Text in a box: words wrap to its width and '\u00ff' breaks a line. The alignment takes
 * Graphic2D's anchor bits. The scroll position is how far the text has moved up out of the box.
 */
public class UIStaticText extends UIControl {
	protected String m_szText = "";
	protected float m_fFontSize = 32.0f;
	protected int m_nFontID = 0;
	protected int m_nAlignment = Graphic2D.HCENTER | Graphic2D.VCENTER;
	protected boolean m_bClipping = false;
	protected boolean m_bInteractive = false;
	protected float m_fScrollPos = 0;
	/**
	 * Finger y of the last down or move in design units, so each move scrolls only by its own
	 * step.
	 */
	protected float m_fDragY;

	UIStaticText(int nID, float x, float y, float w, float h) {
		super(nID, x, y, w, h);
	}

	public void setText(String szText) {
		m_szText = szText;
	}

	public void setFontSize(float fSize) {
		m_fFontSize = fSize;
	}

	public void SetFontID(int nFontID) {
		m_nFontID = nFontID;
	}

	public void setAlignment(int nAnchor) {
		m_nAlignment = nAnchor;
	}

	public void SetClipping(boolean bClipping) {
		m_bClipping = bClipping;
	}

	public void SetInteractive(boolean bInteractive) {
		m_bInteractive = bInteractive;
	}

	public void setMultiLineScrollPos(float fPos) {
		m_fScrollPos = fPos;
	}

	/**
	 * Moves the text up by d; once it has passed the top it starts again from below the box.
	 */
	public void automateScroll(float d) {
		m_fScrollPos += d;
		// Resetting to -m_fH moves the text down by one box height, so with top alignment it
		// starts just below the box.
		if (m_fScrollPos > getTextHeight())
			m_fScrollPos = -m_fH;
	}

	public boolean isScrollMin() {
		return m_fScrollPos <= 0;
	}

	public boolean isScrollMax() {
		return m_fScrollPos >= getTextHeight() - m_fH;
	}

	private CGFont getFont() {
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		// The size is set on every fetch, so measuring and drawing use this control's size
		// whatever size an earlier user of the font left.
		font.SetSize(m_fFontSize);
		return font;
	}

	private float getLineHeight() {
		return m_fFontSize * 1.2f;
	}

	private Vector<String> getLines() {
		CGFont font = getFont();
		Vector<String> lines = new Vector<String>();
		// The -1 limit keeps empty trailing parts, so text ending in a break gets an empty last
		// line.
		for (String szParagraph : m_szText.split("[\u00ff\n]", -1)) {
			String szLine = "";
			for (String szWord : szParagraph.split(" ")) {
				String szTry = szLine.length() == 0 ? szWord : szLine + " " + szWord;
				// A line breaks only when it already holds a word, so a single word wider than the
				// box gets a line of its own and overflows.
				if (szLine.length() > 0 && font.GetStringWidth(szTry) > m_fW) {
					lines.addElement(szLine);
					szLine = szWord;
				} else
					szLine = szTry;
			}
			lines.addElement(szLine);
		}
		return lines;
	}

	private float getTextHeight() {
		return getLines().size() * getLineHeight();
	}

	@Override
	boolean touchDown(float x, float y) {
		m_fDragY = y;
		// A non-interactive box refuses the touch, which lets UIScreen pass it to the controls
		// beneath.
		return m_bInteractive;
	}

	@Override
	boolean touchMove(float x, float y) {
		// Dragging up raises the scroll, clamped to 0..text height minus box height, so text
		// shorter than the box never moves. Example: scroll 10 with the finger going from 300 to
		// 280 gives 30.
		m_fScrollPos = Math.max(0, Math.min(getTextHeight() - m_fH, m_fScrollPos - (y - m_fDragY)));
		m_fDragY = y;
		return false;
	}

	@Override
	void draw(float fOffsetX, float fOffsetY, float fScale) {
		drawText(fOffsetX, fOffsetY, fScale, 255, 255, 255, 255);
	}

	void drawText(float fOffsetX, float fOffsetY, float fScale, int r, int g, int b, int a) {
		Vector<String> lines = getLines();
		CGFont font = getFont();
		font.SetColor(r, g, b, a);
		// Raising the top by the scroll position shifts every line up; VCENTER is tested before
		// BOTTOM, and neither means top alignment.
		float fTop = m_fY - m_fScrollPos;
		float fTextHeight = lines.size() * getLineHeight();
		if ((m_nAlignment & Graphic2D.VCENTER) != 0)
			fTop += (m_fH - fTextHeight) / 2;
		else if ((m_nAlignment & Graphic2D.BOTTOM) != 0)
			fTop += m_fH - fTextHeight;

		Canvas canvas = Graphic2D.GetDrawContext();
		if (m_bClipping) {
			// Saved and restored around the lines so that the clip does not reach later drawing on
			// the canvas.
			canvas.save();
			canvas.clipRect(fOffsetX + m_fX * fScale, fOffsetY + m_fY * fScale,
					fOffsetX + (m_fX + m_fW) * fScale, fOffsetY + (m_fY + m_fH) * fScale);
		}
		for (int i = 0; i < lines.size(); i++) {
			String szLine = lines.elementAt(i);
			float x = m_fX;
			if ((m_nAlignment & Graphic2D.HCENTER) != 0)
				x += (m_fW - font.GetStringWidth(szLine)) / 2;
			else if ((m_nAlignment & Graphic2D.RIGHT) != 0)
				x += m_fW - font.GetStringWidth(szLine);
			float y = fTop + i * getLineHeight() + m_fFontSize;
			font.DrawString(szLine, fOffsetX + x * fScale, fOffsetY + y * fScale);
		}
		if (m_bClipping)
			canvas.restore();
	}
}
