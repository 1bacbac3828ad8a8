/*
 * Wraps one Android Paint that both measures and draws text. Sizes stay in design units:
 * GetStringWidth measures at that size so widths compare with design rectangles, while DrawString
 * sets the size times the engine scale before drawing at pixel positions. Because the two take
 * turns setting the Paint's text size, each sets it again before use.
 */
package dormerix.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import dormerix.core.Log;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * A font drawn with an Android Typeface. The descriptor file holds one line, "FAMILY STYLE", as
 * Typeface.create takes them. Sizes are in design units, scaled by CGEngine.m_fEngineScale.
 */
public class CGFont {
	private Paint m_Paint = new Paint();
	private float m_fSize = 30.0f;

	public CGFont() {
		m_Paint.setAntiAlias(true);
		m_Paint.setColor(0xFFFFFFFF);
	}

	public void Load(String szFileName) {
		Typeface face = Typeface.DEFAULT;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(FileManager.OpenFile(szFileName), "UTF-8"));
			// A missing file throws, and an empty one makes readLine return null; both cases, like
			// a bad style number, leave the default typeface.
			String[] parts = reader.readLine().trim().split(" ");
			reader.close();
			// The style is one of Typeface's int constants, such as 0 for normal or 1 for bold.
			face = Typeface.create(parts[0], Integer.parseInt(parts[1]));
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "CGFont: reading " + szFileName + " failed!");
		}
		m_Paint.setTypeface(face);
	}

	public void SetColor(int r, int g, int b, int a) {
		m_Paint.setARGB(a, r, g, b);
	}

	public void SetSize(float fSize) {
		m_fSize = fSize;
	}

	/**
	 * Width of the text at the current size, in design units.
	 */
	public float GetStringWidth(String szText) {
		m_Paint.setTextSize(m_fSize);
		return m_Paint.measureText(szText);
	}

	/**
	 * Draws the text with its left end and baseline at a point in screen pixels.
	 */
	public void DrawString(String szText, float fScreenX, float fScreenY) {
		// Example: size 30 at engine scale 1.5 draws text 45 pixels high.
		m_Paint.setTextSize(m_fSize * CGEngine.m_fEngineScale);
		Graphic2D.GetDrawContext().drawText(szText, fScreenX, fScreenY, m_Paint);
	}

	/**
	 * Draws the text centred in the band x..x+w, baseline at y, all in design units.
	 */
	public void RenderString(String szText, float x, float w, float y) {
		// Example: x 0, w 480 and a string 100 units wide give fX 190.
		float fX = x + (w - GetStringWidth(szText)) / 2;
		DrawString(szText, CGEngineRenderer.m_fScreenOffsetX + fX * CGEngine.m_fEngineScale,
				CGEngineRenderer.m_fScreenOffsetY + y * CGEngine.m_fEngineScale);
	}

	/**
	 * The text in the form the fonts draw: '\n' becomes the line break '\u00ff'.
	 */
	public String encodeDynamicString(String szText) {
		return szText.replace('\n', '\u00ff');
	}
}
