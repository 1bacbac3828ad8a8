/*
 * Yes/No popup asking whether to quit the level, drawn over the screen beneath it. Yes switches to
 * main-menu mode, clears the engine flags and fades through black to a new MainMenuScreen. No, or
 * the back key, closes the popup with no next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class QuitLevelScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES 		= 100; 
	protected static final int ID_BUTTON_NO 		= 101; 
	
	protected static final int ID_STATIC_TEXT		= 200;
	
	public QuitLevelScreen()
	{
        loadFromFile("/popup1_view.lrs");
		// The parent screen stays drawn behind the popup.
		bDrawParent = true;
		
		UIStaticText st;
		st = (UIStaticText) findByID(ID_STATIC_TEXT);
                st.setFontSize(35.0f);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_QUIT"));
		// Uses the same alignment value 17 that NewBugScreen gives its texts.
		st.setAlignment(17);		
		
		// Appears with no transition and leaves through black over 300.
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}

	@Override
	public void onBack()
	{				
		SetNextScreen(null);
		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bResult = true;
		
		if (nID == ID_BUTTON_YES) // exit ---------------------------------
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			readyForClose = true;
			// The app is switched to main-menu mode before the menu screen is created. Both engine
			// flags are then cleared, so after leaving, the level is neither active nor paused.
			ApplicationData.setMainMenuMode();
			SetNextScreen(new MainMenuScreen());
			StartTransitionOut();
			
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
		}
		else if (nID == ID_BUTTON_NO) // no -----------------
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// No plays the menu sound and then takes the same path as the back key.
			onBack();
		}
		
		else
			bResult = false;
		
		return bResult;
	}

}
