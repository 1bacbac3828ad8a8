/*
 * Shows the end-of-run results over a dimmed backdrop. The constructor pauses the engine while it
 * loads the layout. It then fills four text fields from the static stats in CGLevelStats and the
 * saved bests in CGUserCareer, marks the game inactive and unpauses. CGEngine.m_nGameMode decides
 * which best is shown: the survival best, or the timed best for the current timed parameter. The
 * player then goes either to the main menu or back into play through a loading screen. Both paths
 * close this screen and leave the engine inactive and unpaused.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SurvivalScoreScreen extends UIScreen {

	
	protected static final int ID_BUTTON_EXIT = 120; 
	protected static final int ID_BUTTON_RETRY = 121;
	
	protected static final int ID_STATIC_STATS1 = 200;
	protected static final int ID_STATIC_STATS2 = 201;
	protected static final int ID_STATIC_STATS3 = 202;
	protected static final int ID_STATIC_TOPSCORE = 203;
	
	protected boolean m_bEndOfCareer = false;
	
	public SurvivalScoreScreen() {
		// lock engine
		CGEngine.m_bPause = true;
		
		loadFromFile("/survivalscore_view.lrs");
		
		// top score
		((UIStaticText)findByID(ID_STATIC_TOPSCORE)).setFontSize(36.0f);
		((UIStaticText)findByID(ID_STATIC_TOPSCORE)).setAlignment(3);
		
		// Survival shows the single survival best. Any other mode indexes the timed bests by
		// m_nCurrentTimedParam, which TimedParamsScreen sets to 3..9, so the array must have at
		// least 10 entries.
		if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival)
			((UIStaticText)findByID(ID_STATIC_TOPSCORE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TOP_SCORE") + 
					                                             ApplicationData.defaultFont.encodeDynamicString(" " + CGUserCareer.m_nBestSurvivalScore
					                                             ));
		else
			((UIStaticText)findByID(ID_STATIC_TOPSCORE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TOP_SCORE") + 
                    ApplicationData.defaultFont.encodeDynamicString(" " + CGUserCareer.m_nBestTimedScore[CGEngine.m_nCurrentTimedParam]
                    ));

		
		((UIStaticText)findByID(ID_STATIC_STATS1)).setFontSize(36.0f);
		((UIStaticText)findByID(ID_STATIC_STATS1)).setAlignment(3);
		
		((UIStaticText)findByID(ID_STATIC_STATS1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESULTS_POINTS") + 
				                                           ApplicationData.defaultFont.encodeDynamicString(" " + CGLevelStats.m_nScore
				                                           ));
		
		((UIStaticText)findByID(ID_STATIC_STATS2)).setFontSize(36.0f);
		((UIStaticText)findByID(ID_STATIC_STATS2)).setAlignment(3);
		
		((UIStaticText)findByID(ID_STATIC_STATS2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESULTS_WHACKED") + 
                ApplicationData.defaultFont.encodeDynamicString(" " + CGLevelStats.m_nCoins
                ));
		
		((UIStaticText)findByID(ID_STATIC_STATS3)).setFontSize(36.0f);
		((UIStaticText)findByID(ID_STATIC_STATS3)).setAlignment(3);
		
		if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival) {
			((UIStaticText)findByID(ID_STATIC_STATS3)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIME") + 
	                ApplicationData.defaultFont.encodeDynamicString(" " + Utils.formatTimeAsc(CGLevelStats.m_nTimeStatsInMs)
	                ));
		}
		else {
			((UIStaticText)findByID(ID_STATIC_STATS3)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIME") + 
	                ApplicationData.defaultFont.encodeDynamicString(" " + Utils.formatTimeAsc(CGLevelStats.m_nTimeStatsInMs)
	                ));
		}
		
		// The run is over here, so the engine is flagged inactive and the pause set at the start
		// of the constructor is lifted; the screen therefore sits over an unpaused but inactive
		// engine.
		CGEngine.m_bGameActive = false;
		
		CGEngine.m_bPause = false;
		
		// The parent screen is not drawn underneath, so only the translucent fill from
		// drawBackground lies behind the results.
		bDrawParent = false;
		
		SetTransition(UIScreen.eTransitionType_None,
				      UIScreen.eTransitionType_Black,
				      300);
	}
	
	/**
	 * Runs when focus comes back to this screen; the base handling comes first and game mode is
	 * applied afterwards.
	 */
	public void onFocusBack() {
		super.onFocusBack();
		// set game mode - we don't want stats
		ApplicationData.setGameMode();
	}
	
	public void drawBackground() {
		// Read as ARGB, the colour is black at about half opacity, so it darkens the area rather
		// than hiding it.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	/**
	 * Left empty, so the back action changes nothing here; the exit and retry buttons are the ways
	 * out of this screen.
	 */
	public void onBack() {
		
	}

	/**
	 * Returns true only for the exit and retry IDs and false for any other ID.
	 */
	public boolean onTouchUpAction(int nID) {
		boolean bProcessed = true;
	
		// Exit switches the application to main-menu mode and queues a fresh MainMenuScreen before
		// the outgoing transition starts.
		if (nID == ID_BUTTON_EXIT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			readyForClose = true;
			ApplicationData.setMainMenuMode();
			UIScreen.SetNextScreen(new MainMenuScreen());
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			StartTransitionOut();
		}
		else if (nID == ID_BUTTON_RETRY) {
			// Retry detaches this screen from its parent and queues a LoadingScreen. It leaves
			// CGEngine.m_nGameMode and m_nCurrentTimedParam unchanged, so the next load sees the
			// same mode and parameter as the run just finished.
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			setParent(null);
			UIScreen.SetNextScreen(new LoadingScreen());
			readyForClose = true;
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			StartTransitionOut();
		}
		else
			bProcessed = false;		
		return bProcessed;
	}
}
