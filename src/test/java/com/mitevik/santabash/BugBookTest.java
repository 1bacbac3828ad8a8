/*
 * Opens the bug book from the main menu and checks its first entry. It then checks that previous
 * from page 1 wraps to 7 and that next from 7 wraps back to 1.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;

import dormerix.graphic2d.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BugBookTest {
	@Test
	public void theSevenBugsPageBothWaysWithWrap() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		game.tap(240, 422).frames(3);
		assertEquals("1 / 7", game.text(202));
		assertEquals("Big Thief", game.text(201));
		assertEquals("Tough: it takes two taps to catch. Pays 4 coins.", game.text(203));
		game.tap(90, 665);
		assertEquals("7 / 7", game.text(202));
		assertEquals("Time Thief", game.text(201));
		// ID 6 is the picture, which shows the last bug's texture.
		assertEquals(TextureManager.Find("gameplay/NORMALOBJECTS/BUGS/bug_time_8.png"), GameDriver.field(game.screen().findByID(6), "m_Texture"));
		game.tap(390, 665);
		assertEquals("1 / 7", game.text(202));
		game.tap(390, 665);
		// Page 2 after the wrap.
		assertEquals("Exploding Bug", game.text(201));
	}
}
