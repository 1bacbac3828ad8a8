/*
 * Draws a text box with a colour chosen per call, using the same wrapping and alignment as
 * UIStaticText.
 */
package dormerix.core_gui;

import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;

/**
 * A UIStaticText that stands alone, outside any screen, placed with CGEngineRenderer's offsets.
 */
public class UIStaticTextField extends UIStaticText {
	public UIStaticTextField(float x, float y, float w, float h) {
		super(0, x, y, w, h);
	}

	public void SetTextAlignment(int nAnchor) {
		setAlignment(nAnchor);
	}

	public void draw(int r, int g, int b, int a) {
		drawText(CGEngineRenderer.m_fScreenOffsetX, CGEngineRenderer.m_fScreenOffsetY, CGEngine.m_fEngineScale, r, g, b, a);
	}
}
