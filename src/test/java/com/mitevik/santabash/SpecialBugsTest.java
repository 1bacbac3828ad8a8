package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGBug;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks each special bug's effect in story level 30 by filling all nine chimneys by hand, with
 * the special bug in the middle one. Each case taps or drags the special bug and checks its
 * neighbours or the score.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialBugsTest {
	/** All nine chimneys taken, so the level sends no bug of its own meanwhile. */
	void place(int special, int life) {
		// Chimney 4 gets the special type, and the rest cycle through types 1 to 4
		// (1,2,3,4,1,_,3,4,1).
		for (int i = 0; i < 9; i++)
			CGEngine.m_arrBugs[i].Active(i == 4 ? special : 1 + i % 4, life);
	}

	/**
	 * Taps the centre of bug i on the screen.
	 */
	void tap(GameDriver game, int i) {
		game.tap(CGEngine.m_arrBugs[i].GetCenterX(), CGEngine.m_arrBugs[i].GetCenterY());
	}

	/** Whether the bug leaves its chimney within ms: its age goes back (a new bug may come at once). */
	boolean goneWithin(GameDriver game, int i, int ms) {
		// Moves one frame at a time up to ms and remembers the last age. A drop in age means the
		// chimney started over with a new bug.
		for (int t = 0, age = CGEngine.m_arrBugs[i].m_nTime; t < ms; t += GameDriver.STEP_MS) {
			game.frames(1);
			if (CGEngine.m_arrBugs[i].m_nTime < age)
				return true;
			age = CGEngine.m_arrBugs[i].m_nTime;
		}
		return false;
	}

	@Test
	public void eachSpecialBugActsAsTheBugBookSays() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false).toStoryLevel(30);

		// The Big Thief survives its first tap and only scores, by one, on the second.
		place(CGBug.eType_BigThief, 6000);
		int score = CGLevelStats.m_nScore;
		tap(game, 4);
		assertTrue(CGEngine.m_arrBugs[4].m_nTime > 0);
		tap(game, 4);
		assertTrue(CGEngine.m_arrBugs[4].m_nTime < 0);
		assertEquals(score + 1, CGLevelStats.m_nScore);

		// Freezing stops the others' ages from running out: after 2000 ms their life of 1000 has
		// not ended, though they leave within 3000 ms more.
		place(CGBug.eType_Frozen, 1000);
		tap(game, 4);
		for (int i : new int[] { 0, 1, 2, 3, 5, 6, 7, 8 })
			assertTrue((Boolean) GameDriver.field(CGEngine.m_arrBugs[i], "m_bFreeze"));
		game.waitMs(2000);
		assertTrue("frozen bugs outstay their time", CGEngine.m_arrBugs[0].m_nTime > 1000);
		assertTrue("then they thaw and go", goneWithin(game, 0, 3000));

		// After the rainbow thief is tapped, every other bug has bug 0's type.
		place(CGBug.eType_RainbowThief, 6000);
		tap(game, 4);
		int colour = CGEngine.m_arrBugs[0].m_nType;
		for (int i : new int[] { 1, 2, 3, 5, 6, 7, 8 })
			assertEquals(colour, CGEngine.m_arrBugs[i].m_nType);

		// Chimney 0 is emptied and bug 2 is caught first, so six bugs remain around the exploding
		// one: 1, 3, 5, 6, 7 and 8. Its explosion should score each of them and itself, on top of
		// bug 2's point.
		place(CGBug.eType_ExplodingThief, 6000);
		CGEngine.m_arrBugs[0].Disactive();
		score = CGLevelStats.m_nScore;
		tap(game, 2);
		tap(game, 4);
		game.waitMs(300);
		// An age under 400 after 300 ms means a bug that arrived after the explosion. A good bug
		// is left alone.
		for (int i = 1; i < 9; i++)
			assertTrue("gone, or a new bug since, or a good one (spared)",
					CGEngine.m_arrBugs[i].m_nTime < 400 || CGEngine.m_arrBugs[i].m_nType == CGBug.eType_Good);
		assertTrue("the exploding bug and the six left around it", CGLevelStats.m_nScore >= score + 1 + 1 + 6);

		// A drag bug is not scored by a tap. The upward drag throws it once and scores one, even
		// though the drag's start lands on it again.
		place(CGBug.eType_Drag, 6000);
		score = CGLevelStats.m_nScore;
		tap(game, 4);
		assertTrue(CGEngine.m_arrBugs[4].m_nTime > 0);
		assertEquals(score, CGLevelStats.m_nScore);
		float x = CGEngine.m_arrBugs[4].GetCenterX(), y = CGEngine.m_arrBugs[4].GetCenterY();
		game.drag(x, y, x, y - 480);
		assertEquals("the second move starts on it too, but it is thrown once", score + 1, CGLevelStats.m_nScore);
		// Waits up to 1500 ms of frames for the thrown bug to finish falling and stop being
		// dragged.
		for (int t = 0; t < 1500 && (Boolean) GameDriver.field(CGEngine.m_arrBugs[4], "m_bDragged"); t += GameDriver.STEP_MS)
			game.frames(1);
		assertEquals("thrown off the roof", false, GameDriver.field(CGEngine.m_arrBugs[4], "m_bDragged"));
	}
}
