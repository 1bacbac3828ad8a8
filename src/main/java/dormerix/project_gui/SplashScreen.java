/*
 * First screen shown. It loads fonts and languages, displays a translated loading text, and on its
 * 20th update runs the game's one-off initialisation and preloads level.lrs. Once at least 25
 * updates have passed and lifeTime has reached 4000, it queues the SoundScreen and starts a black
 * exit transition. Any touch adds 5000 to lifeTime to shorten the wait.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGBug;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGHit;
import dormerix.project_gameplay.GiftRainGame;
import dormerix.project_gameplay.GiftScore;
import dormerix.project_gameplay.KillAllGame;
import dormerix.system.Options;

public class SplashScreen extends UIScreen {

	protected static final int ID_STATIC_TEXT = 200;

	/**
	 * Counts onUpdate calls, not elapsed time. It schedules the initialisation at call 20 and
	 * gates the exit from call 25 on.
	 */
	int nTicker = 0;

	UIStaticText st = null;

	public SplashScreen() {
		// Fonts and languages are loaded before the layout and the translated string below need
		// them.
		ApplicationData.instance.loadFonts();
		ApplicationData.instance.loadLanguages();
		loadFromFile("/splash_view.lrs");
		st = (UIStaticText) findByID(ID_STATIC_TEXT);
		if (st != null) {
			st.setFontSize(36.0f);
			st.setAlignment(3);
			st.setText(ApplicationData.lp.getTranslatedString(
			        Options.languageID, "TID_LOADING"));
		}

		SetTransition(eTransitionType_Black, eTransitionType_Black, 200);
	}

	@Override
	public void onBack() {
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		nTicker++;
		// Once the screen is marked for closing, neither the initialisation nor the switch runs
		// again.
		if (!readyForClose) {
			// Heavy game initialisation runs once, after the splash has been shown for a few frames
			if (nTicker == 20) {
				ApplicationData.getApplicationData().initGame();
				CGEngineRenderer.Init();
				CGBug.Initialize();
				CGHit.Initialize();
				GiftScore.Initialize();
				GiftRainGame.Initialize();
				KillAllGame.Initialize();

				// startLoading is followed by four stepLoading calls on the same file, all within
				// this single update.
				ApplicationData.game.startLoading("/level.lrs");
				ApplicationData.game.stepLoading("/level.lrs");
				ApplicationData.game.stepLoading("/level.lrs");
				ApplicationData.game.stepLoading("/level.lrs");
				ApplicationData.game.stepLoading("/level.lrs");
				CGEngine.m_bGameActive = false;
			}
			// Both conditions are needed. The tick check makes sure the initialisation at call 20
			// has run even when a touch has pushed lifeTime past 4000 early. For example, a touch
			// on the third update lifts lifeTime above 5000, but the switch still waits for update
			// 25.
			if (nTicker >= 25 && lifeTime >= 4000) {
				UIScreen.SetNextScreen(new SoundScreen());
				readyForClose = true;
				StartTransitionOut();
			}
		}
	}

	@Override
	public boolean keyTouchEvent(TouchCommand cmd) {
		// A touch skips the remaining splash time
		lifeTime += 5000;
		// Every touch is reported as consumed.
		return true;
	}

	@Override
	public void paint() {
		// paint fills the screen black itself and then draws only the controls and the transition.
		Graphic2D.SetColor(0x000000);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth,
		        ApplicationData.screenHeight);
		drawControlls();
		drawTransition();
	}

}
