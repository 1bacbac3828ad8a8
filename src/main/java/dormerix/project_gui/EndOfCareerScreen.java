/*
 * Shows the translated end-of-game text over a darkened screen and ends the running game, leaving
 * the player a single exit button back to the main menu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class EndOfCareerScreen extends UIScreen
{
	protected static final int ID_BUTTON_EXIT				= 120;

	protected static final int ID_STATIC_STATS1				= 200;
	
	public EndOfCareerScreen()
	{
		super();
		
		// Stop game!
		CGEngine.m_bPause = true;

		// Init
		loadFromFile("/endofcareer_view.lrs");

		((UIStaticText) findByID(ID_STATIC_STATS1)).setFontSize(36f);
		((UIStaticText) findByID(ID_STATIC_STATS1)).setAlignment(3);
		((UIStaticText) findByID(ID_STATIC_STATS1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENDGAME"));
		
		// Resume game!
		CGEngine.m_bGameActive = false;
		// Pause is held only while the layout loads; the game is marked inactive before the pause
		// flag is cleared.
		CGEngine.m_bPause = false;
		
		// Update
		bDrawParent = false;
		
		// With bDrawParent off the screen underneath is not drawn; there is no entry transition,
		// and the exit fades through black over 300.
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		
		ApplicationData.setGameMode();
	}
	
	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	/**
	 * Back does nothing, so the exit button is the only way off this screen.
	 */
	@Override
	public void onBack()
	{

	}
	
	@Override
	public boolean onTouchUpAction(int nID)
	{		
		// The result stays false for every ID, the exit button included.
		boolean bResult = false;
		
		if (nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			readyForClose = true;
			// Switches to menu mode and queues a new MainMenuScreen, then clears both engine flags
			// before the fade out starts.
			ApplicationData.setMainMenuMode();
			SetNextScreen(new MainMenuScreen());
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			StartTransitionOut();
		}
		
		return bResult;
	}
}
