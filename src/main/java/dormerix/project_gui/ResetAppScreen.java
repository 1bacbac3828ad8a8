/*
 * Confirmation popup built from popup1_view.lrs that asks, in the current language, whether to
 * reset the game. Yes clears CGUserCareer and CGAchievements and then closes the popup, No only
 * closes it, and both play the menu click.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class ResetAppScreen extends UIScreen {

	protected static final int ID_BUTTON_YES = 100;
	protected static final int ID_BUTTON_NO = 101;
	protected static final int ID_STATIC_TEXT = 200;

	public ResetAppScreen() {
		loadFromFile("/popup1_view.lrs");
		bDrawParent = true;

		// The layout must hold a UIStaticText with ID 200, because the result is used without a
		// null check.
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setFontSize(40.0f);
		st.setText(ApplicationData.lp.getTranslatedString(
		        Options.languageID, "TID_SURE_RESETGAME"));
		st.setAlignment(17);

	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
		        ApplicationData.screenHeight, 0x88000000);

	}

	@Override
	public void onBack() {
		// No next screen is named here. SelectModeScreen and StoryParamsScreen close the same way,
		// but first give themselves a parent when they have none.
		UIScreen.SetNextScreen(null);
		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_YES) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Both resets run before onBack marks the popup for closing, so the wipe is finished
			// by the time it closes.
			CGUserCareer.Reset();
			CGAchievements.Reset();
			onBack();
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
