/*
 * Checks the kill-all bombs. It waits until at least two live bugs of a non-zero type are out,
 * buys the bombs with 300 coins and checks that the counter resets and no cork powerup is offered
 * meanwhile. When the bombs end, every bug that was waiting is gone and each one scored. Any bug
 * still out is either of type 0 or newly arrived.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGBug;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.KillAllGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KillAllTest {
	@Test
	public void theBombsCatchEveryBugOutButTheGoodOne() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false).toStoryLevel(7);
		game.catchOneColour(1);
		List<CGBug> bad = new ArrayList<>();
		// The list is rebuilt each frame, so it only ever holds bugs that are alive at the moment
		// the bombs are bought.
		while (bad.size() < 2) {
			game.frames(1);
			bad.clear();
			for (CGBug bug : CGEngine.m_arrBugs)
				if (bug.m_nTime > 0 && bug.m_nType != 0)
					bad.add(bug);
		}
		CGLevelStats.SetCoins(300);
		int score = CGLevelStats.m_nScore;
		game.tap(85, 760);
		assertTrue(KillAllGame.IsActive());
		assertEquals(0, CGLevelStats.m_nKillAllCounter);
		assertFalse("no cork while the bombs fall", game.active(121) || game.active(122));

		game.waitMs(2600);
		assertFalse(KillAllGame.IsActive());
		for (CGBug bug : bad)
			assertTrue(bug.m_nTime < 0);
		// The check is at least one point per bug caught, since other points may come in the same
		// 2.6 seconds.
		assertTrue(CGLevelStats.m_nScore >= score + bad.size());
		for (CGBug bug : CGEngine.m_arrBugs)
			assertTrue(bug.m_nTime < 0 || bug.m_nType == 0 || bug.m_nTime < 100);
	}
}
