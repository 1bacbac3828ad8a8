/*
 * Drives a story level through GameDriver until every life is gone, then checks that the same
 * level restarts on the HUD with three lives, zero score and a fresh clock above 29000 ms.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gui.HudScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryLivesTest {
	@Test
	public void losingAllLivesRestartsTheLevelInPlace() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		game.tap(240, 212).frames(3).tap(240, 270).frames(3).tap(90, 142);
		game.until(HudScreen.class, 50);
		// Each pass advances one step while catching bugs, then taps a type-0 bug, the type that
		// costs a life in the play test.
		while (CGLevelStats.m_Lifes > 0) {
			game.catchBugs(GameDriver.STEP_MS);
			game.tapBug(type -> type == 0);
		}
		assertTrue(CGEngine.m_bGameOver);
		// Waits 2100 ms of game time before checking that the restart has happened.
		game.waitMs(2100);
		assertTrue(game.screen() instanceof HudScreen);
		assertEquals(3, CGLevelStats.m_Lifes);
		assertEquals(0, CGLevelStats.m_nScore);
		assertEquals(0, CGEngine.m_nCurrentStoryLevel);
		assertTrue(CGEngine.m_nCurrentLevelTime > 29000);
	}
}
