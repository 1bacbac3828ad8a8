/*
 * Plays the first story level from start to finish. It taps a scoring bug and then a type-0 bug,
 * checking score, coins, lives and the HUD texts after each. It then catches bugs until the level
 * ends and checks that the score screen counts its points up. Finally it checks the stars stored
 * in CGUserCareer and that the next button opens level 1.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGBug;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGHit;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.GiftScore;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.StoryScoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class StoryPlayTest {
	@Test
	public void aLevelIsPlayedScoredAndOpensTheNext() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		game.tap(240, 212).frames(3).tap(240, 270).frames(3).tap(90, 142);
		game.until(HudScreen.class, 50).frames(2);
		assertEquals(1, CGEngine.m_nGameMode);

		// Polls frame by frame until a bug of type 1 to 4 is tapped; one such hit gives 1 point
		// and 3 coins and fills both effect vectors.
		while (!game.tapBug(type -> type >= 1 && type <= 4))
			game.frames(1);
		assertEquals(1, CGLevelStats.m_nScore);
		assertEquals(3, CGLevelStats.m_nCoins);
		assertFalse(((Vector<?>) GameDriver.field(CGHit.class, "m_Vector")).isEmpty());
		assertFalse(((Vector<?>) GameDriver.field(GiftScore.class, "m_Vector")).isEmpty());
		// One more frame lets the HUD refresh before its texts are read.
		game.frames(1);
		assertEquals("1/8", game.text(212));
		assertEquals("3", game.text(210));

		while (!game.tapBug(type -> type == 0))
			game.frames(1);
		assertEquals(2, CGLevelStats.m_Lifes);
		game.frames(1);
		assertEquals(TextureManager.Find("menu/lives_2.png"), GameDriver.field(game.screen().findByID(4), "m_Texture"));

		// Play is capped at 30000 ms of steps, and the loop also stops once the HUD gives way to
		// the score screen; only chimneys 3, 4 and 5 may hold a live bug on level 0.
		for (int t = 0; t < 30000 && game.screen() instanceof HudScreen; t += GameDriver.STEP_MS) {
			game.catchBugs(GameDriver.STEP_MS);
			for (int i : new int[] { 0, 1, 2, 6, 7, 8 })
				assertTrue("three chimneys leave the rest corked", CGEngine.m_arrBugs[i].m_nTime < 0);
			if (t == 3000)
				assertEquals("0:" + (CGEngine.m_nCurrentLevelTime / 1000), game.text(211));
		}
		game.until(StoryScoreScreen.class, 100).frames(2);
		int score = CGLevelStats.m_nScore;
		assertTrue(score >= 16);
		// Two frames after arrival the shown points still lag the final score; 61 more frames let
		// the count reach it.
		assertTrue("the points count up", !game.text(200).equals("Points: " + score));
		game.frames(61);
		assertEquals("Points: " + score, game.text(200));
		// At least 16 points stores 3 stars for level 0 and unlocks adventure level 1.
		assertEquals(score >= 16 ? 3 : 2, CGUserCareer.m_arrLevelScore[0]);
		assertEquals(1, CGUserCareer.GetAdventureLevel());

		// The tap at (345, 747) advances to level 1, which needs 10 points and still has nine bugs
		// with textures loaded.
		game.tap(345, 747);
		game.until(HudScreen.class, 50);
		assertEquals(1, CGEngine.m_nCurrentStoryLevel);
		assertEquals(10, CGEngine.m_nCurrentLevelScoreNeeded);
		assertTrue(CGEngine.m_arrBugs.length == 9 && CGBug.m_Textures != null);
	}
}
