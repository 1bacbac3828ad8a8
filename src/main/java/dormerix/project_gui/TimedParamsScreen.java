/*
 * Lets the player pick the timed-mode parameter, a number from 3 to 9 that starts at 3; the left
 * and right buttons wrap around at both ends. Go stores the choice in CGEngine together with the
 * timed game mode and hands over to a loading screen. Back returns to mode selection.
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

public class TimedParamsScreen extends UIScreen {
	
	protected static final int ID_BUTTON_LEFT  = 101;
	protected static final int ID_BUTTON_RIGHT = 102;
	protected static final int ID_BUTTON_GO = 111;
	protected static final int ID_BUTTON_BACK = 110;
	
	protected static final int ID_STATIC_TITLE = 201;
	protected static final int ID_STATIC_VALUE = 202;
	
	/**
	 * The current choice, kept in 3..9 by the wrap logic in onTouchUpAction; it is copied to
	 * CGEngine.m_nCurrentTimedParam only when go is pressed.
	 */
	protected int m_nValue;
	
	public TimedParamsScreen() {
		loadFromFile("/timedparams_view.lrs");
		m_nValue = 3;
		
		SetTransition(UIScreen.eTransitionType_None,
			      UIScreen.eTransitionType_Black,
			      200);
		
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CHIMNO"));
		
		
		((UIStaticText)findByID(ID_STATIC_VALUE)).setFontSize(80.0f);
		((UIStaticText)findByID(ID_STATIC_VALUE)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_VALUE)).setText(ApplicationData.getFontByID(0).encodeDynamicString("" + m_nValue));
	}
	
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	//**************************************************************
    // Global related events
    //**************************************************************
	public void onBack() {		
		// When the screen was opened without a parent, a SelectModeScreen is attached so that
		// closing has a screen to go back to.
		if (getParent() == null)
			setParent(new SelectModeScreen());		
			
		// No next screen is queued; readyForClose alone ends this screen.
		UIScreen.SetNextScreen(null);
		readyForClose = true;
	}
	
	public boolean onTouchUpAction(int nID) {
		boolean bProcessed = true;
		
		if (nID == ID_BUTTON_RIGHT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nValue++;
			// Wraps past the top: 9 + 1 gives 10, which becomes 3.
			if (m_nValue>9)
				m_nValue = 3;
			((UIStaticText)findByID(ID_STATIC_VALUE)).setText(ApplicationData.getFontByID(0).encodeDynamicString("" + m_nValue));		
		}
		else 
			if (nID == ID_BUTTON_LEFT) {
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				m_nValue--;
				// Wraps past the bottom: 3 - 1 gives 2, which becomes 9.
				if (m_nValue<3)
					m_nValue = 9;				
				((UIStaticText)findByID(ID_STATIC_VALUE)).setText(ApplicationData.getFontByID(0).encodeDynamicString("" + m_nValue));
			}
			else 
				if (nID == ID_BUTTON_GO) {
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
					// Timed mode reads this value as CGEngine.m_nCurrentTimedParam. The parent is
					// cleared so the picker is not returned to after loading.
					CGEngine.m_nGameMode = CGEngine.eGameMode_Timed;
					CGEngine.m_nCurrentTimedParam = m_nValue;
					this.setParent(null);
					UIScreen.SetNextScreen(new LoadingScreen());
					StartTransitionOut();
					readyForClose = true;
				}
				else 
					if (nID == ID_BUTTON_BACK) {
						CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
						onBack();
					}
					else				
						bProcessed = false;		
		return bProcessed;
	}
}
