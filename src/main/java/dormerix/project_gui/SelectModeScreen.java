/*
 * Mode picker offering story, survival and timed play, with each label translated into the current
 * language. Survival and timed are enabled only once the career has reached and scored the last
 * story level. Story and timed open a parameter screen that gets this screen as parent. Survival
 * sets the game mode and goes straight to a LoadingScreen, and back closes the picker after making
 * sure it has a MainMenuScreen parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectModeScreen extends UIScreen {

	protected static final int ID_BUTTON_BACK = 103;
	protected static final int ID_BUTTON_STORY = 120;
	protected static final int ID_BUTTON_SURVIVAL = 121;
	protected static final int ID_BUTTON_TIMED = 122;

	protected static final int ID_STATIC_STORY = 320;
	protected static final int ID_STATIC_SURVIVAL = 321;
	protected static final int ID_STATIC_TIMED = 322;

	public SelectModeScreen() {
		loadFromFile("/selectmode_view.lrs");

		// Each label is optional in the layout, and a missing one is skipped without error.
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_STORY);
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35);
			st.setText(ApplicationData.lp.getTranslatedString(
			        Options.languageID, "TID_STORY"));
		}

		st = (UIStaticText) findByID(ID_STATIC_SURVIVAL);
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35);
			st.setText(ApplicationData.lp.getTranslatedString(
			        Options.languageID, "TID_SURVIVAL"));
		}

		st = (UIStaticText) findByID(ID_STATIC_TIMED);
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35);
			st.setText(ApplicationData.lp.getTranslatedString(
			        Options.languageID, "TID_TIMED"));
		}

		// Survival and timed modes unlock once the last story level has been scored
		if (CGUserCareer.GetAdventureLevel() >= 29
		        && CGUserCareer.m_arrLevelScore[29] > 0) {
			// Index 29 is the last of the 30 levels listed by StoryParamsScreen's two pages of 15.
			// For example, adventure level 29 with a score of 2 there enables both buttons, while
			// level 28, or a score of 0, disables both. Unlike the labels, these lookups have no
			// null check.
			findByID(ID_BUTTON_SURVIVAL).setActive(true);
			findByID(ID_BUTTON_TIMED).setActive(true);
		} else {
			findByID(ID_BUTTON_SURVIVAL).setActive(false);
			findByID(ID_BUTTON_TIMED).setActive(false);
		}

		// No transition on entry and a black one on exit, run when survival calls
		// StartTransitionOut.
		SetTransition(eTransitionType_None, eTransitionType_Black, 200);
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
		        ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		// When the picker was opened with no parent, a new MainMenuScreen is attached so there is
		// a screen beneath it to return to.
		if (getParent() == null) {
			setParent(new MainMenuScreen());
		}
		UIScreen.SetNextScreen(null);
		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_STORY) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// The parameter screen is queued first and only then given this screen as parent.
			// Because of that, StoryParamsScreen's onBack finds a parent and does not build a
			// fresh SelectModeScreen.
			UIScreen.SetNextScreen(new StoryParamsScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			return true;
		} else if (nID == ID_BUTTON_SURVIVAL) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Survival needs no parameter screen. Its mode is set, the parent is dropped and loading
			// starts straight away.
			CGEngine.m_nGameMode = CGEngine.eGameMode_Survival;
			setParent(null);
			UIScreen.SetNextScreen(new LoadingScreen());
			StartTransitionOut();
			readyForClose = true;
			return true;
		} else if (nID == ID_BUTTON_TIMED) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Timed works like story: a TimedParamsScreen is queued with this picker as its
			// parent.
			UIScreen.SetNextScreen(new TimedParamsScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			return true;
		} else if (nID == ID_BUTTON_BACK) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			return true;
		}
		// Any other ID is left unhandled and reported as false.
		return false;
	}
}
