/*
 * Draws one texture over its rectangle and never takes a touch, because its touchDown stays false,
 * so UIScreen passes touches on to the controls beneath it.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A texture stretched over the rectangle.
 */
public class UIImage extends UIControl {
	protected CGTexture m_Texture;

	UIImage(int nID, float x, float y, float w, float h, CGTexture texture) {
		super(nID, x, y, w, h);
		m_Texture = texture;
	}

	public void setTexture(CGTexture texture) {
		m_Texture = texture;
	}

	@Override
	void draw(float fOffsetX, float fOffsetY, float fScale) {
		drawTexture(m_Texture, m_fX, m_fY, m_fW, m_fH, fOffsetX, fOffsetY, fScale);
	}
}
