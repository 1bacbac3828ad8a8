/*
 * Plays story level one through the pause menu. Pausing freezes the level clock and resuming
 * restarts it. Restart and quit each ask first, so the right answer returns to the pause menu and
 * the left answer goes ahead. A restart clears the score and sets the clock back to just above
 * 29500 ms, unpaused. A quit returns to the main menu with no active game.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.QuitLevelScreen;
import dormerix.project_gui.RestartLevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void pauseResumesRestartsAndQuitsAfterAsking() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false).toStoryLevel(1);
		// The HUD's pause button is at (435,90).
		game.tap(435, 90).frames(2);
		assertTrue(game.screen() instanceof LevelPauseScreen);
		int time = CGEngine.m_nCurrentLevelTime;
		game.frames(20);
		assertEquals(time, CGEngine.m_nCurrentLevelTime);
		game.tap(240, 345).frames(10);
		assertTrue(game.screen() instanceof HudScreen);
		// After 10 frames the clock has counted down from the frozen value.
		assertTrue(CGEngine.m_nCurrentLevelTime < time);

		// Bugs are caught for 5000 ms so that the score is non-zero and the restart then has
		// something to clear.
		game.catchBugs(5000);
		assertTrue(CGLevelStats.m_nScore > 0);
		game.back();
		assertTrue(game.screen() instanceof LevelPauseScreen);
		game.tap(240, 465).frames(2);
		assertTrue(game.screen() instanceof RestartLevelScreen);
		game.tap(340, 525).frames(2);
		assertTrue(game.screen() instanceof LevelPauseScreen);
		// Restart is accepted this time. Up to 50 frames are allowed for the level to come back to
		// the HUD.
		game.tap(240, 465).frames(2).tap(140, 525);
		game.until(HudScreen.class, 50);
		assertEquals(0, CGLevelStats.m_nScore);
		assertTrue(CGEngine.m_nCurrentLevelTime > 29500);
		assertFalse(CGEngine.m_bPause);

		// The back key pauses the level again, and the button at y 585 asks to quit.
		game.frames(20).back().tap(240, 585).frames(2);
		assertTrue(game.screen() instanceof QuitLevelScreen);
		game.tap(340, 525).frames(2);
		assertTrue(game.screen() instanceof LevelPauseScreen);
		game.tap(240, 585).frames(2).tap(140, 525);
		game.until(MainMenuScreen.class, 50);
		assertTrue(ApplicationData.isMainMenuMode() && !CGEngine.m_bGameActive);
	}
}
