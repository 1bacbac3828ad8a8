/*
 * Checks two powerups in story level seven, bought with coins. Bullet time costs 500, after which
 * the buttons for both are inactive. It slows the level clock to about a third until its counter
 * ends at -1, and then the clock runs at full speed. The big gift costs 250 and corks exactly one
 * chimney, seen as one bug blocked at the powerup's time.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGBug;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerupTest {
	@Test
	public void bulletTimeSlowsTheClockAndTheBigGiftCorksAChimney() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false).toStoryLevel(7);
		// 749 coins afford bullet time, and after paying 500 the 249 left are too few for either
		// button.
		CGLevelStats.SetCoins(749);
		game.frames(1);
		assertTrue(game.active(120) && game.active(121));

		game.tap(240, 760);
		assertEquals(249, CGLevelStats.m_nCoins);
		assertTrue(CGEngine.m_nPowerupBulletTime > 0);
		assertFalse(game.active(120) || game.active(121));
		int time = CGEngine.m_nCurrentLevelTime;
		game.frames(30);
		// Per the assertion message, 30 frames cover about 990 ms, so at a third speed the clock
		// should move at most 340 ms.
		assertTrue("a third of 990 ms", time - CGEngine.m_nCurrentLevelTime <= 340);
		game.waitMs(8000);
		assertEquals(-1, CGEngine.m_nPowerupBulletTime);
		time = CGEngine.m_nCurrentLevelTime;
		game.frames(30);
		assertTrue(time - CGEngine.m_nCurrentLevelTime >= 980);

		// 300 coins afford the gift, and 50 remain after it.
		CGLevelStats.SetCoins(300);
		game.frames(1).tap(395, 760);
		assertEquals(50, CGLevelStats.m_nCoins);
		int corked = 0;
		// A corked bug is one whose block started at the powerup's time and is still running. Both
		// fields are private, so they are read through reflection.
		for (CGBug bug : CGEngine.m_arrBugs)
			if ((Integer) GameDriver.field(bug, "m_nStartBlockedTime") == CGEngine.m_nPowerup1_Time
					&& (Integer) GameDriver.field(bug, "m_nBlockedTime") > 0)
				corked++;
		assertEquals(1, corked);
	}
}
