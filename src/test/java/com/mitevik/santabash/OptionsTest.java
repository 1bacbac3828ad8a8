/*
 * Works through the options screen: the music and sound checks, the two volume sliders, the
 * scrolling credits, and the reset question. Music starts on, because toMainMenu gets true. A
 * full-right tap sets volume 1.0, and a drag to the middle leaves about 0.5. The credits' scroll
 * position grows over 30 frames. Reset keeps the career on the right answer and clears both the
 * adventure level and the achievement on the left answer.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.AboutScreen;
import dormerix.project_gui.OptionsScreen;
import dormerix.project_gui.ResetAppScreen;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	@Test
	public void checksSlidersCreditsAndReset() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, true);
		game.tap(240, 632).frames(3);
		assertTrue(game.screen() instanceof OptionsScreen);
		assertTrue(CGSoundSystem.IsMusicPlayed());

		// Each tap at (135,165) flips music. The player has to stop and restart along with the
		// option, not just the flag.
		game.tap(135, 165);
		assertFalse(Options.MusicOnOff || CGSoundSystem.IsMusicPlayed());
		game.tap(135, 165);
		assertTrue(Options.MusicOnOff && CGSoundSystem.IsMusicPlayed());
		game.tap(345, 165);
		assertFalse(Options.SoundOnOff);
		game.tap(345, 165);
		assertTrue(Options.SoundOnOff);

		game.tap(415, 310);
		assertEquals(1.0f, Options.MusicVolume, 0.001f);
		// The drag ends at x 240, about halfway along the slider, hence 0.5 within 0.05.
		game.drag(415, 430, 240, 430);
		assertEquals(0.5f, Options.SoundVolume, 0.05f);

		game.tap(240, 532).frames(3);
		assertTrue(game.screen() instanceof AboutScreen);
		// The scroll position is read through reflection from the element with ID 200, since that
		// is the only way the test has to see that the credits move.
		float scroll = (Float) GameDriver.field(game.screen().findByID(200), "m_fScrollPos");
		game.frames(30);
		assertTrue((Float) GameDriver.field(game.screen().findByID(200), "m_fScrollPos") > scroll);
		game.tap(240, 742).frames(3);
		assertTrue(game.screen() instanceof OptionsScreen);

		// Progress and an achievement are set first, so the reset has something to clear.
		CGUserCareer.SetAdventureLevel(7);
		CGAchievements.completeAchievement(3);
		game.tap(240, 632).frames(2);
		assertTrue(game.screen() instanceof ResetAppScreen);
		game.tap(340, 525).frames(2);
		assertEquals(7, CGUserCareer.GetAdventureLevel());
		// The same button at y 632 opens the reset question again, and the left answer (140,525)
		// confirms it.
		game.tap(240, 632).frames(2).tap(140, 525).frames(2);
		assertTrue(game.screen() instanceof OptionsScreen);
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		assertFalse(CGAchievements.isAchievementCompleted(3));
	}
}
