/*
 * Checks that the first screen is the language choice, with six buttons at IDs 116 to 121 and
 * their labels at 216 to 221. Each label must equal its translation from the language pack and
 * differ from the raw key, which shows the lookup found a string.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.project_gui.LanguageScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void appActivityOpensTheLanguageScreenWithTheSixNamesFromThePack() throws Exception {
		GameDriver game = new GameDriver().start().frames(10);

		assertTrue(game.screen() instanceof LanguageScreen);
		String[] keys = { "TID_ENG", "TID_GER", "TID_SPA", "TID_ITA", "TID_FRA", "TID_POR" };
		for (int i = 0; i < 6; i++) {
			assertTrue(game.screen().findByID(116 + i) instanceof UIButton);
			String name = game.text(216 + i);
			// The first argument to getTranslatedString is 0 for each of the six names.
			assertEquals(ApplicationData.lp.getTranslatedString(0, keys[i]), name);
			assertNotEquals(keys[i], name);
		}
	}
}
