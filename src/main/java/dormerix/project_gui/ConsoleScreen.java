/*
 * Reads three-digit codes from a nine-button keypad and runs a debug action for each recognised
 * code: unlocking all levels, completing an achievement, or toggling the static version, memory
 * and FPS display flags. Each digit press stores one digit in m_arrCode. The third press combines
 * the digits, acts, vibrates and starts the next code. The back button closes the screen through
 * onBack.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;

public class ConsoleScreen extends UIScreen
{
	protected final int eMaxSize = 9;
	
	protected static final int	ID_BUTTON_BACK					= 300;
	
	protected static final int 	ID_BUTTON_FIRSTLEVEL			= 20;
	protected static final int 	ID_BUTTON_FIRSTLEVELTEXT		= 30;
	protected static final int 	ID_BUTTON_FIRSTLEVELDESC		= 40;
	
	protected static final int ID_STATIC_STARS					= 250;
	
	/**
	 * Digits of the code being typed, hundreds first; m_nCodeIndex points at the next slot and
	 * returns to 0 after each third digit.
	 */
	protected int[]				m_arrCode = new int[3];
	protected int				m_nCodeIndex = 0;
	
	/**
	 * Static 0/1 switches flipped by codes 998, 999 and 104; the 1 - x flip only alternates
	 * correctly while they hold 0 or 1.
	 */
	public static int			m_nShowMemory = 0;
	public static int			m_nShowFPS = 0;
	public static int			m_nShowVersion = 0;
	
	public ConsoleScreen()
	{
		super();

		// Init
		loadFromFile("/select_survival_view.lrs");
		
		// Labels buttons 0..8 as 1 to 5, 7 to 9 and 0, the same digits onTouchUpAction derives
		// from the button IDs, and clears each description field.
		for (int i = 0; i < eMaxSize; i++)
		{
			if (i <= 4)
			{
				String str = ApplicationData.defaultFont.encodeDynamicString("" + (i+1));
				
				UIStaticText curStatic = (UIStaticText) findByID(i + ID_BUTTON_FIRSTLEVELTEXT); 
				curStatic.setFontSize(40f);
				curStatic.setText(str);	
			} else
			if (i < 8)
			{
				String str = ApplicationData.defaultFont.encodeDynamicString("" + (i+2));

				UIStaticText curStatic = (UIStaticText) findByID(i + ID_BUTTON_FIRSTLEVELTEXT); 
				curStatic.setFontSize(40f);
				curStatic.setText(str);	
			} else
			{
				String str = ApplicationData.defaultFont.encodeDynamicString("0");
					
				UIStaticText curStatic = (UIStaticText) findByID(i + ID_BUTTON_FIRSTLEVELTEXT); 
				curStatic.setFontSize(40f);
				curStatic.setText(str);	
			}
			
			((UIStaticText) findByID(i + ID_BUTTON_FIRSTLEVELDESC)).setText("");
		}
	}
	
	@Override
	public boolean onTouchUpAction(int nID)
	{		
		boolean bResult = true;
		
		if (nID == ID_BUTTON_BACK)
		{
			onBack();
		}
		// If user touched one of the digit buttons
		else if (nID >= ID_BUTTON_FIRSTLEVEL && nID < ID_BUTTON_FIRSTLEVEL + eMaxSize)
		{
			int nCode = 0;
			// Turns the button ID into its digit: ID 20 gives 1 and ID 24 gives 5. IDs above 24
			// are shifted one more, so ID 25 gives 7 and ID 27 gives 9, and ID 28 is then forced
			// to 0.
			nCode = nID + 1 - ID_BUTTON_FIRSTLEVEL;
			if (nID > ID_BUTTON_FIRSTLEVEL + 4) nCode++;
			
			if (nID == ID_BUTTON_FIRSTLEVEL + eMaxSize - 1) nCode = 0;
			
			m_arrCode[m_nCodeIndex] = nCode;
			
			if (m_nCodeIndex == 2)	
			{
				// For example, digits 2, 1, 3 give 213, which completes achievement 13. Codes
				// 200..214 map to achievement indices 0..14.
				int nFullCode = m_arrCode[0]*100 + m_arrCode[1]*10 + m_arrCode[2];
				
				// Recognised codes vibrate for 500 after acting, and unrecognised codes get a
				// short 100 vibration. Codes 101, 103 and 500 are accepted silently.
				if (nFullCode == 100)
				{
					CGUserCareer.UnlockAllLevels();
					CGSoundSystem.ForceVibrate(500);
				} else if (nFullCode == 101 || nFullCode == 103) //unused
				{
				} else if (nFullCode == 104) 
				{
					// Toggle version display
					m_nShowVersion = 1 - m_nShowVersion;
					CGSoundSystem.ForceVibrate(500);
				} else if (nFullCode >= 200 && nFullCode < 200 + CGAchievements.eMaxAchievements)
				{
					CGAchievements.completeAchievement(nFullCode-200);
					CGSoundSystem.ForceVibrate(500);
				} else if (nFullCode == 998)
				{
					m_nShowMemory = 1 - m_nShowMemory;
					CGSoundSystem.ForceVibrate(500);
				} else if (nFullCode == 999)
				{
					m_nShowFPS = 1 - m_nShowFPS;
					CGSoundSystem.ForceVibrate(500);
				} else if (nFullCode == 500) 
				{
				} else
				{
					CGSoundSystem.ForceVibrate(100);
				}

				m_nCodeIndex = 0;
			} else m_nCodeIndex++;
		}
		else {	bResult = false; }
		return bResult;
	}

	@Override
	public void onBack()
	{
		// Clean-up 
		{
			if (getParent() == null)
			{
				setParent(new MainMenuScreen());
			}
			// No parent means a new MainMenuScreen is attached; the screen then clears the queued
			// next screen and marks itself ready to close.
			SetNextScreen(null);
			readyForClose = true;
		}
		
	}
}
