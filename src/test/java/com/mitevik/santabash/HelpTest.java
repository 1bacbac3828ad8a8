/*
 * Drives the help screen with drags and checks the two elements with IDs 350 and 351 that, by the
 * test's name, mark more text above and below. At the top only 351 is visible. After scrolling far
 * down only 350 is visible, and after scrolling back up the first state returns.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gui.HelpScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Test
	public void theTextScrollsByDraggingAndTheArrowsShowWhereMoreLies() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		// The fourth main-menu button, at y 527, opens the help screen.
		game.tap(240, 527).frames(3);
		assertTrue(game.screen() instanceof HelpScreen);
		assertFalse(game.screen().findByID(350).getVisible());
		assertTrue(game.screen().findByID(351).getVisible());

		game.drag(240, 600, 240, 150);
		assertTrue(game.screen().findByID(350).getVisible());
		// Ten long upward drags are assumed to be more than the text's full length, so the view
		// ends at the bottom.
		for (int i = 0; i < 10; i++)
			game.drag(240, 600, 240, 100);
		assertTrue(game.screen().findByID(350).getVisible());
		assertFalse("at the end of the text", game.screen().findByID(351).getVisible());

		for (int i = 0; i < 10; i++)
			game.drag(240, 100, 240, 600);
		assertFalse(game.screen().findByID(350).getVisible());
		assertTrue(game.screen().findByID(351).getVisible());
	}
}
