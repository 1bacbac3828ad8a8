/*
 * Full-screen prompt asking whether to play with sound. Either answer sets the music and sound
 * flags together, calls PlayMusicMenu and moves on to a new MainMenuScreen through a black
 * transition.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SoundScreen extends UIScreen {

	protected static final int ID_BUTTON_YES = 100;
	protected static final int ID_BUTTON_NO = 101;

	public SoundScreen() {
		loadFromFile("/sound_view.lrs");
		SetTransition(eTransitionType_Black, eTransitionType_Black, 300);
	}

	/**
	 * Back does nothing, so the prompt can only be left through one of its two buttons.
	 */
	@Override
	public void onBack() {
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
		        ApplicationData.screenHeight, 0xFF000000);
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_YES) {
			Options.MusicOnOff = true;
			Options.SoundOnOff = true;
			// The click plays only on the Yes path, after both flags are switched on. The No path
			// plays no click.
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.PlayMusicMenu();
			UIScreen.SetNextScreen(new MainMenuScreen());
			readyForClose = true;
			StartTransitionOut();
			return true;
		} else if (nID == ID_BUTTON_NO) {
			Options.MusicOnOff = false;
			Options.SoundOnOff = false;
			// PlayMusicMenu is still called with both flags off, and ApplicationData decides what
			// that does.
			ApplicationData.PlayMusicMenu();

			UIScreen.SetNextScreen(new MainMenuScreen());
			readyForClose = true;
			StartTransitionOut();
			return true;
		}
		return false;
	}
}
