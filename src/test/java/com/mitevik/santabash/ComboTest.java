/*
 * On story level 7, catches three bugs of one colour for a combo and checks the coins and HUD. It
 * then makes a second combo, which starts the gift rain, and checks that each caught gift adds 20
 * coins.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.GiftRainGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComboTest {
	@Test
	public void threeOfAColourPayAndTwoCombosBringTheGiftRain() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false).toStoryLevel(7);
		game.catchOneColour(1).frames(1);
		// Three catches at 3 coins each plus 30 for the combo.
		assertEquals(3 * 3 + 30, CGLevelStats.m_nCoins);
		assertEquals(1, CGLevelStats.m_nKillAllCounter);
		assertTrue(game.screen().findByID(50).getVisible());
		assertTrue(game.screen().findByID(10).getVisible());
		assertFalse(game.screen().findByID(11).getVisible());
		assertFalse(GiftRainGame.IsActive());

		game.catchOneColour(1);
		assertTrue(GiftRainGame.IsActive());
		assertEquals(2, CGLevelStats.m_nKillAllCounter);
		Object[] gifts = (Object[]) GameDriver.field(GiftRainGame.class, "m_arrGifts");
		int coins = CGLevelStats.m_nCoins;
		// Each pass taps the first active gift inside the band y 150..650, or else just steps a
		// frame, until the rain ends.
		while (GiftRainGame.IsActive()) {
			boolean tapped = false;
			for (Object gift : gifts) {
				float x = (Float) GameDriver.field(gift, "fStartX"), y = (Float) GameDriver.field(gift, "fPosY");
				if (!tapped && (Integer) GameDriver.field(gift, "nActive") > 0 && y > 150 && y < 650) {
					game.tap(x, y);
					tapped = true;
				}
			}
			if (!tapped)
				game.frames(1);
		}
		int caught = 0;
		for (Object gift : gifts)
			caught += 1 - (Integer) GameDriver.field(gift, "nActive");
		assertTrue(caught > 0);
		assertEquals(coins + 20 * caught, CGLevelStats.m_nCoins);
	}
}
