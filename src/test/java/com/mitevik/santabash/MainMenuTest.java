/*
 * Visits each main-menu button and returns with back, then checks the exit path. Back on the menu
 * opens the exit question, whose right answer at (340,525) stays and whose left answer at
 * (140,525) ends the activity. Ending saves the options file.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gui.AbortAppScreen;
import dormerix.project_gui.AchievementsScreen;
import dormerix.project_gui.BurglastiaryScreen;
import dormerix.project_gui.HelpScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.OptionsScreen;
import dormerix.project_gui.SelectModeScreen;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void eachButtonOpensItsScreenAndExitAsksFirst() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		// Sound and music are off here because the second argument to toMainMenu is false.
		assertFalse(Options.MusicOnOff || Options.SoundOnOff);

		Class<?>[] screens = { SelectModeScreen.class, AchievementsScreen.class, BurglastiaryScreen.class, HelpScreen.class, OptionsScreen.class };
		for (int i = 0; i < screens.length; i++) {
			// The buttons are 105 px apart from y 212: 212, 317, 422, 527 and 632 open the screens
			// in the order of the array.
			game.tap(240, 212 + 105 * i).frames(5);
			assertEquals(screens[i], game.screen().getClass());
			game.back().frames(5);
			assertTrue(game.screen() instanceof MainMenuScreen);
		}
		// Unlike the loop above, this uses the help screen's own back button at (240,750) instead
		// of the back key.
		game.tap(240, 527).frames(5).tap(240, 750).frames(5);
		assertTrue("the help screen's own back button", game.screen() instanceof MainMenuScreen);

		game.back().frames(2);
		assertTrue(game.screen() instanceof AbortAppScreen);
		game.tap(340, 525).frames(2);
		assertTrue(game.screen() instanceof MainMenuScreen);

		// The menu's exit button at y 737 asks the same question as the back key does.
		game.tap(240, 737).frames(2);
		assertTrue(game.screen() instanceof AbortAppScreen);
		game.tap(140, 525);
		assertTrue(game.activity.isFinishing());
		assertTrue(game.activity.getFileStreamPath("Options").exists());
	}
}
