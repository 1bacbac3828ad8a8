/*
 * Picks German on the language screen with the tap at (240,310) and checks the text on the splash,
 * on the sound question and on the main menu. This shows that the choice carries over to every
 * screen that follows.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;

import dormerix.project_gui.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
	@Test
	public void choosingGermanMakesTheFollowingScreensGerman() throws Exception {
		GameDriver game = new GameDriver().start().frames(5);
		game.tap(240, 310);
		game.until(SplashScreen.class, 300).frames(1);
		assertEquals("Laden...", game.text(200));

		game.until(dormerix.project_gui.SoundScreen.class, 300).frames(1);
		assertEquals("Ja", game.text(100));
		game.tap(240, 445).frames(10);
		assertEquals("Spielen", game.text(120));
		assertEquals("Käferbuch", game.text(122));
	}
}
