/*
 * Drives the console screen's nine-key pad with three-digit codes and checks what each code does.
 * The codes set the career level, toggle the version and FPS top lines, complete an achievement
 * and set the memory flag. The vibration length tells known codes (500 ms) from unknown ones (100
 * ms).
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Vibrator;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {
	static final int[] X = { 90, 240, 390 };
	GameDriver game;

	/** Digits as the buttons show them: 1-5, 7-9, 0. */
	long code(String digits) {
		for (char c : digits.toCharArray()) {
			// Button index: '1'..'5' give 0..4, '7'..'9' give 5..7 and '0' gives 8; e.g. '8' is
			// index 6, tapped at x 90, y 140 + 180·2 = 500.
			int i = c == '0' ? 8 : c <= '5' ? c - '1' : c - '2';
			game.tap(X[i % 3], 140 + 180 * (i / 3));
		}
		ShadowVibrator vibrator = Shadow.extract(game.activity.getSystemService(Context.VIBRATOR_SERVICE));
		// The last vibration length, which the asserts use to tell known codes from unknown ones.
		return vibrator.getMilliseconds();
	}

	/** Whether the frame shows white text in the top band, where the version or FPS line goes. */
	boolean topLine() {
		game.frames(1);
		// Scans a 120 by 30 pixel band for any pure white pixel; the driver clears each frame to
		// black first, so nothing lingers from earlier frames.
		for (int x = 180; x < 300; x++)
			for (int y = 10; y < 40; y++)
				if ((game.frame.getPixel(x, y) & 0xFFFFFF) == 0xFFFFFF)
					return true;
		return false;
	}

	@Test
	public void threeDigitCodesRunTheirActions() throws Exception {
		game = new GameDriver().start().toMainMenu(0, false);
		game.open(new ConsoleScreen());
		assertTrue(game.screen() instanceof ConsoleScreen);
		String[] labels = { "1", "2", "3", "4", "5", "7", "8", "9", "0" };
		for (int i = 0; i < 9; i++)
			assertEquals(labels[i], game.text(30 + i));

		assertEquals(500, code("100"));
		assertEquals(100, CGUserCareer.GetAdventureLevel());
		assertFalse(topLine());
		assertEquals(500, code("104"));
		assertTrue("the version line", topLine());
		code("104");
		assertFalse(topLine());
		code("999");
		assertTrue("the FPS line", topLine());
		code("999");
		assertEquals(500, code("207"));
		assertTrue(CGAchievements.isAchievementCompleted(7));
		assertEquals(500, code("998"));
		assertEquals(1, ConsoleScreen.m_nShowMemory);
		assertEquals("an unknown code", 100, code("215"));
		assertEquals(100, code("123"));

		game.back().frames(2);
		assertTrue(game.screen() instanceof MainMenuScreen);
	}
}
