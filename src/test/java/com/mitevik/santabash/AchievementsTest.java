/*
 * Plays story level 1 until the first achievement fires, queues a second while its popup shows,
 * and times both popups against the wall clock. It then leaves the level and pages the
 * achievements screen in both directions with wrap.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gui.AchievementsScreen;
import dormerix.project_gui.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
	@Test
	public void anAchievementPopsUpInTurnAndThePagesWrap() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false).toStoryLevel(1);
		// Frames run until a type-0 bug is out and has been tapped.
		while (!game.tapBug(type -> type == 0))
			game.frames(1);
		assertTrue(CGAchievements.isAchievementCompleted(0));
		assertTrue(AchievementPopup.IsEnabled());
		assertEquals("Oops!", GameDriver.field(AchievementPopup.class, "text"));
		CGAchievements.completeAchievement(5);

		// The popup's timer reads the wall clock, so frames must be paced; the checks at 2.8 s and
		// 3.2 s bound how long one popup stays.
		game.realTime = true;
		game.waitMs(2800);
		assertEquals("Oops!", GameDriver.field(AchievementPopup.class, "text"));
		game.waitMs(400);
		assertEquals("the next waits its turn", "Catch Them All", GameDriver.field(AchievementPopup.class, "text"));
		game.waitMs(3200);
		assertFalse(AchievementPopup.IsEnabled());
		game.realTime = false;

		// Back opens the pause screen, the two taps lead out of the level, and the main menu is
		// awaited.
		game.back().tap(240, 585).frames(2).tap(140, 525).until(MainMenuScreen.class, 50).frames(5);
		game.tap(240, 317).frames(3);
		assertTrue(game.screen() instanceof AchievementsScreen);
		assertEquals("1 / 15", game.text(202));
		assertEquals("Oops!", game.text(201));
		assertEquals("Tap a good green bug.", game.text(203));
		assertEquals(TextureManager.Find("menu/achi_ico.png"), GameDriver.field(game.screen().findByID(6), "m_Texture"));
		game.tap(90, 665);
		assertEquals("15 / 15", game.text(202));
		assertEquals("Complete All", game.text(201));
		assertEquals(TextureManager.Find("menu/achi_ico_n.png"), GameDriver.field(game.screen().findByID(6), "m_Texture"));
		// From page 15, next wraps to 1 and then reaches 2.
		game.tap(390, 665).tap(390, 665);
		assertEquals("2 / 15", game.text(202));
	}
}
