/*
 * Follows the intro from start to menu: a tap picks an option on the first screen, then the two
 * logo screens, the splash with its loading text, and the sound question. Its yes answer turns
 * music and sound on and opens the main menu. The waits show that the second logo is still up at
 * 1500 ms and has given way to the splash by 2300 ms.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.Logo0Screen;
import dormerix.project_gui.Logo1Screen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.project_gui.SplashScreen;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
	@Test
	public void logosAndSplashPassThenTheSoundQuestionOpensTheMenu() throws Exception {
		GameDriver game = new GameDriver().start().frames(5);
		game.tap(240, 210).frames(10);
		assertTrue(game.screen() instanceof Logo0Screen);
		game.tap(240, 400).frames(15);
		assertTrue(game.screen() instanceof Logo1Screen);
		game.waitMs(1500);
		assertTrue(game.screen() instanceof Logo1Screen);
		game.waitMs(800);
		assertTrue(game.screen() instanceof SplashScreen);
		assertEquals("Loading...", game.text(200));

		// Up to 300 frames pass while the splash loads. By the time the sound question appears,
		// the world map must already hold the texture named bug_9.png.
		game.until(SoundScreen.class, 300);
		MyGame myGame = (MyGame) ApplicationData.game;
		assertNotNull(myGame.m_WorldMap.FindByTextureName("bug_9.png", 9));
		// The tap at (240,445) is the yes answer, which the next checks confirm by both options
		// being on.
		game.frames(10).tap(240, 445).frames(10);
		assertTrue(Options.MusicOnOff && Options.SoundOnOff);
		assertTrue(game.screen() instanceof MainMenuScreen);
	}
}
