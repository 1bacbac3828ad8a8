/*
 * Checks sound against the two options. Menu music plays with music on, and its player is released
 * once a story level starts. A tapped bug plays its effect. After sound is turned off in options,
 * pressing a menu button no longer plays the menu track.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import dormerix.project_gameplay.CGSoundSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	@Test
	public void effectsPlayOnlyWithSoundOnAndTheMenuMusicWithMusicOn() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, true);
		assertTrue(GameDriver.played(R.raw.menu_01));
		assertTrue(CGSoundSystem.IsMusicPlayed());

		// The menu's player is captured through reflection before the level starts, so its state
		// can be checked after the level has started.
		MediaPlayer menuMusic = (MediaPlayer) GameDriver.field(CGSoundSystem.class, "musicPlayer");
		game.toStoryLevel(1);
		assertEquals("the menu track is released", ShadowMediaPlayer.State.END, shadowOf(menuMusic).getState());
		assertTrue(GameDriver.played(R.raw.menu_01));
		while (!game.tapBug(type -> type >= 1 && type <= 4))
			game.frames(1);
		assertTrue(GameDriver.played(R.raw.tap_normal));

		// The level is quit through pause and confirm, then the options screen is opened and sound
		// is turned off at (345,165).
		game.back().tap(240, 585).frames(2).tap(140, 525).frames(20);
		game.tap(240, 632).frames(3).tap(345, 165);
		GameDriver.played(R.raw.menu_01);
		// The options back button leads to the menu, where the mode-select button is pressed with
		// sound now off.
		game.tap(240, 742).frames(3).tap(240, 212).frames(3);
		assertFalse("no effect with sound off", GameDriver.played(R.raw.menu_01));
	}
}
