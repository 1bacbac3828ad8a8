/*
 * Opens story level five directly and checks that the Big Thief introduction appears over a paused
 * game. The level clock does not move while it is shown, and dismissing it returns to the HUD with
 * the clock counting down again.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.NewBugScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewBugTest {
	@Test
	public void levelFiveIntroducesTheBigThiefOverThePausedGame() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		// The adventure level is set to 4, so the level list shows level five as open. The taps
		// pick the mode, the story and then that level.
		CGUserCareer.SetAdventureLevel(4);
		game.tap(240, 212).frames(3).tap(240, 270).frames(3).tap(240, 267);
		game.until(NewBugScreen.class, 100).frames(2);

		assertTrue(game.screen() instanceof NewBugScreen);
		assertEquals("Big Thief", game.text(201));
		assertTrue(CGEngine.m_bPause);
		int time = CGEngine.m_nCurrentLevelTime;
		game.frames(20);
		assertEquals(time, CGEngine.m_nCurrentLevelTime);

		// The tap at (240,662) closes the introduction. The later check that the time is smaller
		// shows the clock counts down.
		game.tap(240, 662).frames(3);
		assertTrue(game.screen() instanceof HudScreen);
		assertFalse(CGEngine.m_bPause);
		game.frames(10);
		assertTrue(CGEngine.m_nCurrentLevelTime < time);
	}
}
