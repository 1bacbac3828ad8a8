/*
 * Lets the first story level run out with no taps, then checks the score screen. Its button must
 * show the retry texture, while the stars and unlocked level seeded beforehand stay unchanged. The
 * same button restarts level 0 with a fresh clock, and the tap at (135, 747) returns to the main
 * menu.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.StoryScoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryResultTest {
	@Test
	public void aMissTurnsNextIntoRetryAndKeepsTheStars() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		// Seeds earlier progress, level 1 unlocked and 3 stars on level 0, so the test can see
		// that a poor result keeps them.
		CGUserCareer.SetAdventureLevel(1);
		CGUserCareer.m_arrLevelScore[0] = 3;
		game.tap(240, 212).frames(3).tap(240, 270).frames(3).tap(90, 142);
		// The 1200-frame limit leaves room for the whole level clock to run down untouched.
		game.until(HudScreen.class, 50).until(StoryScoreScreen.class, 1200).frames(2);

		assertEquals(TextureManager.Find("menu/retry.png"), GameDriver.field(game.screen().findByID(121), "m_Normal"));
		assertEquals(3, CGUserCareer.m_arrLevelScore[0]);
		assertEquals(1, CGUserCareer.GetAdventureLevel());

		game.tap(345, 747);
		game.until(HudScreen.class, 50);
		assertEquals(0, CGEngine.m_nCurrentStoryLevel);
		assertTrue(CGEngine.m_nCurrentLevelTime > 29000);

		game.until(StoryScoreScreen.class, 1200).frames(2).tap(135, 747);
		game.until(MainMenuScreen.class, 50);
		assertTrue(game.screen() instanceof MainMenuScreen);
	}
}
