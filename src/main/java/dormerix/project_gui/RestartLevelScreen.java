/*
 * Confirmation popup, using the same popup1_view.lrs layout, that asks whether to restart the
 * current level. Yes switches the application to main menu mode, clears the engine's active and
 * pause flags, drops the parent and leaves through a LoadingScreen. No closes through onBack
 * without changing anything.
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

public class RestartLevelScreen extends UIScreen {

	protected static final int ID_BUTTON_YES = 100;
	protected static final int ID_BUTTON_NO = 101;
	protected static final int ID_STATIC_TEXT = 200;

	public RestartLevelScreen() {
		loadFromFile("/popup1_view.lrs");
		bDrawParent = true;

		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setFontSize(35.0f);
		st.setText(ApplicationData.lp.getTranslatedString(
		        Options.languageID, "TID_SURE_RESTART"));
		st.setAlignment(17);

		// Enters with no transition and leaves through a black one, which is the exit
		// StartTransitionOut runs on the Yes path.
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
		        ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		UIScreen.SetNextScreen(null);
		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_YES) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// CGEngine.m_nGameMode and m_nCurrentStoryLevel are not touched, so the LoadingScreen
			// queued below sees the same level settings as the game being left.
			ApplicationData.setMainMenuMode();
			readyForClose = true;
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			// Unlike the No path, this path clears the parent and names a next screen before
			// starting the exit transition.
			setParent(null);
			UIScreen.SetNextScreen(new LoadingScreen());
			StartTransitionOut();
			return true;
		} else if (nID == ID_BUTTON_NO) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			return true;
		}
		// Any other ID is left unhandled and reported as false.
		return false;
	}

}
