/*
 * Maps the finger's position along the track to a value and reports it on every step. Down and
 * move set the value and return true, so the screen calls onTouchDownAction each time, and every
 * release calls onTouchUpAction.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A value 0..1 set by where the finger is along the track; the knob is a square as high as the
 * track.
 */
public class UISlider extends UIControl {
	protected CGTexture m_Track, m_Knob;
	protected float m_fValue = 0;

	UISlider(int nID, float x, float y, float w, float h, CGTexture track, CGTexture knob) {
		super(nID, x, y, w, h);
		m_Track = track;
		m_Knob = knob;
	}

	public void setValue(float fValue) {
		m_fValue = Math.max(0, Math.min(1, fValue));
	}

	public float getValue() {
		return m_fValue;
	}

	@Override
	boolean touchDown(float x, float y) {
		// Example: x 0, w 300, h 50 and a touch at 150 give (150 - 25) / 250 = 0.5, and draw puts
		// the knob at 125..175, centred under the finger.
		setValue((x - m_fX - m_fH / 2) / (m_fW - m_fH));
		return true;
	}

	@Override
	boolean touchMove(float x, float y) {
		return touchDown(x, y);
	}

	@Override
	boolean touchUp(float x, float y) {
		return true;
	}

	@Override
	void draw(float fOffsetX, float fOffsetY, float fScale) {
		drawTexture(m_Track, m_fX, m_fY, m_fW, m_fH, fOffsetX, fOffsetY, fScale);
		drawTexture(m_Knob, m_fX + m_fValue * (m_fW - m_fH), m_fY, m_fH, m_fH, fOffsetX, fOffsetY, fScale);
	}
}
