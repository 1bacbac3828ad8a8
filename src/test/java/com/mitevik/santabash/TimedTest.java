/*
 * Sets up a timed game on TimedParamsScreen and starts it with three chimneys. It plays until both
 * a time thief and a good bug have been tapped, checking how each moves the clock. It then lets
 * the clock run out and checks the score screen and the best timed score stored at index 3.
 * Finally it calls CGBug methods directly to hit a good bug late in the game.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGBug;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.SurvivalScoreScreen;
import dormerix.project_gui.TimedParamsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedTest {
	@Test
	public void thePickedChimneysPlayAgainstTheClock() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		CGUserCareer.SetAdventureLevel(29);
		CGUserCareer.m_arrLevelScore[29] = 1;
		game.tap(240, 212).frames(3).tap(240, 550).frames(3);
		assertTrue(game.screen() instanceof TimedParamsScreen);
		assertEquals("3", game.text(202));
		// The shown value wraps around: from 3, the left tap shows 9, the right tap steps back to
		// 3 and then up to 4.
		game.tap(90, 380);
		assertEquals("9", game.text(202));
		game.tap(390, 380);
		assertEquals("3", game.text(202));
		game.tap(390, 380);
		assertEquals("4", game.text(202));
		// Stepping back to 3 before the start tap gives m_nCurrentTimedParam 3.
		game.tap(90, 380).tap(240, 565);
		game.until(HudScreen.class, 50);
		assertEquals(3, CGEngine.m_nGameMode);
		assertEquals(3, CGEngine.m_nCurrentTimedParam);
		assertTrue(CGEngine.m_nCurrentLevelTime > 29000);

		boolean thief = false, good = false;
		// Each pass tries a thief tap first, then a good-bug tap, and otherwise just advances a
		// step; only chimneys 3 to 5 may ever hold a bug.
		while (!(thief && good)) {
			int time = CGEngine.m_nCurrentLevelTime;
			if (!thief && game.tapBug(type -> type == CGBug.eType_TimeThief)) {
				assertTrue("a time thief adds 5 s", CGEngine.m_nCurrentLevelTime > time + 4800);
				thief = true;
			} else if (!good && game.tapBug(type -> type == CGBug.eType_Good)) {
				assertTrue("the good bug takes 2 s", CGEngine.m_nCurrentLevelTime < time - 2000);
				good = true;
			} else
				game.catchBugs(GameDriver.STEP_MS);
			for (int i = 0; i < 9; i++)
				assertTrue(i >= 3 && i <= 5 || CGEngine.m_arrBugs[i].m_nTime < 0);
		}

		// Counts frames until the clock reaches zero or the HUD closes; fewer than 29000 ms of
		// steps shows that escapes drain the clock faster than time passes.
		int frames = 0;
		while (game.screen() instanceof HudScreen && CGEngine.m_nCurrentLevelTime > 0) {
			game.frames(1);
			frames++;
		}
		assertTrue("escaping bugs take 2 s each", frames * GameDriver.STEP_MS < 29000);
		game.until(SurvivalScoreScreen.class, 200).frames(2);
		assertEquals("Points: " + CGLevelStats.m_nScore, game.text(200));
		assertEquals("Top score: " + CGLevelStats.m_nScore, game.text(203));
		assertEquals(CGLevelStats.m_nScore, CGUserCareer.m_nBestTimedScore[3]);

		// With 1000 ms left, a good bug that takes 2 s would bring the clock to -1000; it is
		// activated and hit directly on chimney 4.
		CGEngine.m_nCurrentLevelTime = 1000;
		CGBug bug = CGEngine.m_arrBugs[4];
		bug.Active(CGBug.eType_Good, 3000);
		bug.CheckHit(bug.GetCenterX(), bug.GetCenterY());
		assertTrue("a late good bug leaves the clock able to end", CGEngine.m_nCurrentLevelTime > 0);
	}
}
