/*
 * Checks that the survival and timed modes, buttons 121 and 122, stay inactive until the last
 * story level, index 29, has a score. It also checks that tapping an inactive mode leaves the
 * select screen in place. The screen is reopened after the score is set, so the buttons are read
 * again.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.SelectModeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModeUnlockTest {
	@Test
	public void survivalAndTimedOpenOnceTheLastStoryLevelIsScored() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		// Reaching level 29 alone is not enough; the score at index 29 is what opens the modes.
		CGUserCareer.SetAdventureLevel(29);
		game.tap(240, 212).frames(3);
		assertTrue(game.screen() instanceof SelectModeScreen);
		assertFalse(game.active(121) || game.active(122));
		game.tap(240, 410).frames(5);
		assertTrue("an inactive mode does not start", game.screen() instanceof SelectModeScreen);

		CGUserCareer.m_arrLevelScore[29] = 1;
		game.back().frames(3).tap(240, 212).frames(3);
		assertTrue(game.active(121) && game.active(122));
	}
}
