/*
 * Starts game mode 2 and catches bugs for the first 19 s. During that time only chimneys 3 and 5
 * may be open, no life may be lost and the bug life time must shrink. It then stops catching until
 * a life is lost. Finally it checks the score screen and the stored best score, and that a replay
 * starts again with three lives.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.BugsManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SurvivalScoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurvivalTest {
	@Test
	public void escapingBugsCostLivesUntilTheScoreScreen() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		// Seeds career progress at adventure level 29 before the mode is picked from the menu.
		CGUserCareer.SetAdventureLevel(29);
		CGUserCareer.m_arrLevelScore[29] = 1;
		game.tap(240, 212).frames(3).tap(240, 410);
		game.until(HudScreen.class, 50);
		assertEquals(2, CGEngine.m_nGameMode);

		// Reads the private bug life time through reflection as the baseline for the later speed
		// check.
		int lifeTime = (Integer) GameDriver.field(BugsManager.class, "m_nLifeTime");
		while (CGLevelStats.m_nTimeStatsInMs < 19000) {
			game.catchBugs(GameDriver.STEP_MS);
			for (int i = 0; i < 9; i++)
				assertTrue("only chimneys 3 and 5 are open", i == 3 || i == 5 || CGEngine.m_arrBugs[i].m_nTime < 0);
		}
		assertEquals(3, CGLevelStats.m_Lifes);
		assertTrue("bugs come faster", (Integer) GameDriver.field(BugsManager.class, "m_nLifeTime") < lifeTime);
		// Two more seconds of waiting carry play past the 20 s mark.
		game.waitMs(2000);
		assertTrue("chimney 0 uncorks at 20 s", (Integer) GameDriver.field(CGEngine.m_arrBugs[0], "m_nBlockedTime") < 0);

		int score = CGLevelStats.m_nScore;
		// Without catching, frames advance until an escaped bug costs a life, and the score must
		// stay as it was.
		while (CGLevelStats.m_Lifes == 3)
			game.frames(1);
		assertEquals(score, CGLevelStats.m_nScore);
		game.until(SurvivalScoreScreen.class, 3000).frames(2);
		assertTrue(score > 0);
		assertEquals("Points: " + score, game.text(200));
		assertEquals("Top score: " + score, game.text(203));
		assertEquals(score, CGUserCareer.m_nBestSurvivalScore);
		assertTrue(game.text(202).startsWith("Time: 0:"));

		// The replay resets lives, and the best score from the first round is still shown as the
		// top score.
		game.tap(345, 747);
		game.until(HudScreen.class, 50);
		assertEquals(3, CGLevelStats.m_Lifes);
		assertEquals(2, CGEngine.m_nGameMode);
		game.until(SurvivalScoreScreen.class, 3000).frames(2);
		assertEquals("Top score: " + score, game.text(203));
		game.tap(135, 747).until(MainMenuScreen.class, 50);
		assertTrue(game.screen() instanceof MainMenuScreen);
	}
}
