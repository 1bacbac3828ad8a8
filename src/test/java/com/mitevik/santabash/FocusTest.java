/*
 * With sound on and level 3 running, losing window focus must pause the app, stop the music, show
 * the pause screen and write the career file. Regaining focus resumes the app and the music but
 * keeps the pause screen.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.LevelPauseScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class FocusTest {
	@Test
	public void losingFocusSavesStopsTheMusicAndPausesTheGame() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, true).toStoryLevel(3);
		assertTrue(CGSoundSystem.IsMusicPlayed());

		game.focus(false).frames(2);
		assertTrue(ApplicationData.getApplicationData().getPauseApp());
		assertFalse(CGSoundSystem.IsMusicPlayed());
		assertTrue(game.screen() instanceof LevelPauseScreen);
		// The first int of the UserCareer file is the adventure level.
		DataInputStream career = new DataInputStream(new FileInputStream(game.activity.getFileStreamPath("UserCareer")));
		assertEquals(CGUserCareer.GetAdventureLevel(), career.readInt());
		career.close();

		game.focus(true).frames(2);
		assertFalse(ApplicationData.getApplicationData().getPauseApp());
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// Play does not resume by itself.
		assertTrue(game.screen() instanceof LevelPauseScreen);
	}
}
