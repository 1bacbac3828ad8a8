/*
 * Opens five called screens over the main menu or a level with the driver's open. Each must show
 * its data and return control to the screen it came from. Best scores and the achievement window
 * close by tap or back, and the win screen only when marked ready. The info screen undoes only a
 * pause it made itself.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.AchieveWindowScreen;
import dormerix.project_gui.BestScoresScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.LevelWinScreen;
import dormerix.project_gui.TextInfoScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalledScreensTest {
	@Test
	public void eachOpensOverItsParentAndClosesBackToIt() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false);
		UIScreen menu = game.screen();

		// Level 1 scored 3 and level 2 never scored, giving "1. 3" and "2. ---".
		CGUserCareer.m_arrLevelScore[0] = 3;
		game.open(new BestScoresScreen());
		assertEquals("Best scores", game.text(200));
		assertEquals("1. 3", game.text(201));
		assertEquals("2. ---", game.text(202));
		assertTrue(game.screen().findByID(51).getVisible());
		assertFalse(game.screen().findByID(52).getVisible());
		game.tap(240, 742).frames(2);
		assertSame(menu, game.screen());

		CGAchievements.completeAchievement(2);
		game.open(new AchieveWindowScreen(2));
		assertEquals("Savior of Christmas", game.text(11));
		assertEquals("Completed!", game.text(13));
		// A completed achievement uses its plain texture; achievement 4 is not completed, so it
		// gets the "_n" texture and no "Completed!" line.
		assertEquals(TextureManager.Find("menu/pointfreak.png"), GameDriver.field(game.screen().findByID(10), "m_Normal"));
		game.tap(240, 662).frames(2);
		assertSame(menu, game.screen());
		game.open(new AchieveWindowScreen(4));
		assertEquals("", game.text(13));
		assertEquals(TextureManager.Find("menu/timemachine_n.png"), GameDriver.field(game.screen().findByID(10), "m_Normal"));
		game.back().frames(2);
		assertSame(menu, game.screen());

		game.open(new LevelWinScreen());
		game.back().tap(240, 400).frames(2);
		assertTrue("it ignores back and touches", game.screen() instanceof LevelWinScreen);
		// Setting the flag by hand is the only way out of this screen.
		game.screen().readyForClose = true;
		game.frames(2);
		assertSame(menu, game.screen());

		game.toStoryLevel(1);
		TextInfoScreen info = new TextInfoScreen();
		info.SetString("Hello");
		game.open(info);
		assertEquals("Hello", game.text(200));
		assertTrue(CGEngine.m_bPause);
		game.tap(240, 525).frames(2);
		assertFalse("it unpauses what it paused", CGEngine.m_bPause);

		// Back in a level brings the pause screen, which has already paused the engine, so an info
		// screen opened over it must leave the pause set.
		game.back();
		assertTrue(game.screen() instanceof LevelPauseScreen);
		game.open(new TextInfoScreen()).tap(240, 525).frames(2);
		assertTrue(game.screen() instanceof LevelPauseScreen);
		assertTrue("and only that", CGEngine.m_bPause);
	}
}
