/*
 * Shows a timed popup with a translated achievement name over a background texture, and queues ids
 * that arrive while one is already on screen. Init must run first, because it loads the texture
 * and creates the header text field that the other methods use. NewAchievement either starts the
 * popup or queues the id. Step, called each frame, draws with a fade until 3000 ms pass, then
 * starts the next queued id or switches off. startTime doubles as the on/off flag, with 0 meaning
 * idle.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIStaticTextField;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

import java.util.Vector;

public class AchievementPopup 
{
	/**
	 * Queue of ListInt ids: added at the end, taken from index 0.
	 */
	private static Vector infoList = new Vector();
	/**
	 * App time when the current popup started; 0 means no popup is shown.
	 */
	private static long startTime = 0;
	private static CGTexture backTexture = null;
	private static float m_height, m_width, m_xpos, m_ypos;
	private static String text = new String();
	private static UIStaticTextField textField;
	private static UIStaticTextField textFieldHeader;

	public static void Init()
	{
		startTime = 0;
		backTexture = TextureManager.CreateFilteredTexture("/menu/achievement_popup.png");
		m_width = 680f;
		m_height = 130f;
		m_xpos = -100f;
		// 700 - 130 = 570, so the panel's bottom edge sits at y 700 in unscaled units.
		m_ypos = 700f - m_height;

		textFieldHeader = new UIStaticTextField(m_xpos, m_ypos, m_width, m_height);
		textFieldHeader.SetTextAlignment(3);
	}

	public static boolean IsEnabled()
	{
		return startTime > 0;
	}

	public static void Step()
	{
		if (startTime > 0)
		{
			long lDeltaTime = ApplicationData.getAppTime() - startTime;
			
			// Once 3000 ms pass, the next queued id starts at once and restarts the timer. With an
			// empty queue the popup is switched off.
			if (lDeltaTime > 3000) // 3000ms - show for about 3 seconds
			{
				if (infoList.size() > 0)
				{
					// pick next one
					ListInt pElem = (ListInt) infoList.elementAt(0);
					
					int nCurrentID = pElem.nValue;
					infoList.removeElementAt(0);					

					NewAchievementInfoInternal(nCurrentID);					
				}
				else
				{
					// Disable
					startTime = 0;
				}
			}
			else
			{
				Render(lDeltaTime);
			}
		}
	}

	public static void NewAchievement(int nAchievementID)
	{
		if (startTime > 0)
		{
			// In render process. Queue for later
			ListInt pElem = new ListInt();
			pElem.nValue = nAchievementID;
			infoList.addElement(pElem);
		}
		else
		{
			NewAchievementInfoInternal(nAchievementID);
		}
	}

	private static void NewAchievementInfoInternal(int nAchievementID)
	{
		// The timer restarts for every id; ids of 100 and over leave the header with its previous
		// text.
		startTime = ApplicationData.getAppTime();

		// Set texts
		if (nAchievementID < 100)
		{
			text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHI_NAME_" + nAchievementID);
			textFieldHeader.setFontSize(36f);
			textFieldHeader.setText(text);
		}
	}

	private static void Render(long lDeltaTime)
	{
		float fAlpha = 0f;

		// Worked values: at 150 ms alpha is 0.5, at 2650 ms it is 1 - 150/300 = 0.5, and from 2800
		// to 3000 ms nothing is drawn.
		if (lDeltaTime <= 300)
			fAlpha = lDeltaTime / 300f; // 300ms fade in
		else if (lDeltaTime <= 2500)
			fAlpha = 1;
		else if (lDeltaTime <= 2800)
			fAlpha = 1 - (lDeltaTime - 2500) / 300f; // 300ms fade out
		else if (lDeltaTime <= 3000)
			fAlpha = 0f;

		if (fAlpha > 0f)
		{
		// Corners are scaled by the engine scale and shifted by the screen offset; UV 0..1 covers
		// the whole texture.
		Graphic2D.DrawRegionAlpha(
				backTexture,
				CGEngineRenderer.m_fScreenOffsetX + m_xpos * CGEngine.m_fEngineScale,
				CGEngineRenderer.m_fScreenOffsetY + m_ypos * CGEngine.m_fEngineScale,
				0f,
				0f,
				CGEngineRenderer.m_fScreenOffsetX + (m_xpos + m_width) * CGEngine.m_fEngineScale,
				CGEngineRenderer.m_fScreenOffsetY + (m_ypos + m_height) * CGEngine.m_fEngineScale,
				1f,
				1f,
				0f,
				(int) (fAlpha * 255f));
		
		
			// The text uses 75% of the panel alpha, so 191 at full opacity.
			textFieldHeader.draw(255, 255, 255, (int) (0.75f * fAlpha * 255f));
		}
	}// Render
}
