/*
 * Opens story level 30 with level 29 passed and catches bad bugs until the HUD leaves. The career
 * must then reach 30, and the next tap must show the end-of-career screen, whose button returns to
 * the main menu.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.EndOfCareerScreen;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.StoryScoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndOfCareerTest {
	@Test
	public void passingLevelThirtyEndsTheCareer() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		CGUserCareer.SetAdventureLevel(29);
		// Same route as toStoryLevel: the second page, then cell 14 at x 390, y 142 + 125·4 = 642.
		game.tap(240, 212).frames(3).tap(240, 270).frames(3).tap(390, 755).frames(2).tap(390, 642);
		game.until(HudScreen.class, 50);
		while (game.screen() instanceof HudScreen)
			game.catchBugs(GameDriver.STEP_MS);
		game.until(StoryScoreScreen.class, 100).frames(2);
		assertEquals(30, CGUserCareer.GetAdventureLevel());

		game.tap(345, 747).frames(2);
		assertTrue(game.screen() instanceof EndOfCareerScreen);
		assertEquals("You saved Christmas! All 30 levels are done.", game.text(200));
		game.tap(240, 665);
		game.until(MainMenuScreen.class, 50);
		assertTrue(game.screen() instanceof MainMenuScreen);
	}
}
