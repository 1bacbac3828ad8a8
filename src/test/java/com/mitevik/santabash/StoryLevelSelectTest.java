/*
 * Checks the story level select pages. With adventure level 16 and 2 stars on level index 1, page
 * one shows button 114 active with element 314 visible. Element 301 shows the two-star texture and
 * 302 the zero-star one. Page two hides element 121, opens its first level only and ignores a tap
 * on a locked one. The left arrow pages back, and on the first page it returns to mode select.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.SelectModeScreen;
import dormerix.project_gui.StoryParamsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryLevelSelectTest {
	@Test
	public void pagesShowOpenLevelsWithTheirStars() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		CGUserCareer.SetAdventureLevel(16);
		CGUserCareer.m_arrLevelScore[1] = 2;
		game.tap(240, 212).frames(3).tap(240, 270).frames(3);

		assertTrue(game.screen() instanceof StoryParamsScreen);
		assertEquals("1 / 2", game.text(250));
		assertTrue(game.active(114) && game.screen().findByID(314).getVisible());
		assertEquals(TextureManager.Find("menu/stars2.png"), GameDriver.field(game.screen().findByID(301), "m_Texture"));
		assertEquals(TextureManager.Find("menu/stars0.png"), GameDriver.field(game.screen().findByID(302), "m_Texture"));

		// The right arrow at (390,755) moves to page two.
		game.tap(390, 755).frames(2);
		assertEquals("2 / 2", game.text(250));
		assertFalse(game.screen().findByID(121).getVisible());
		assertTrue(game.active(101));
		// Past level 16, the second button is inactive and element 302 is hidden.
		assertFalse(game.active(102) || game.screen().findByID(302).getVisible());
		game.tap(390, 142).frames(5);
		assertTrue("a locked level does not open", game.screen() instanceof StoryParamsScreen);

		game.tap(90, 755).frames(2);
		assertEquals("1 / 2", game.text(250));
		// On page one the same left arrow leaves the level list instead of paging.
		game.tap(90, 755).frames(5);
		assertTrue(game.screen() instanceof SelectModeScreen);
	}
}
