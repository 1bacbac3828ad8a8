/*
 * Checks that progress survives a restart of the engine. It wins story level one and records its
 * stars, completes an achievement and sets music volume to 1.0. It then loses focus and pauses and
 * stops the activity. After that, static state is cleared or changed and a new driver starts, so
 * the values can only come back from storage.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.DrawView;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {
	@Test
	public void optionsCareerAndAchievementsAreBackAfterANewStart() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false).toStoryLevel(1);
		// 32000 ms of catching bugs is meant to outlast the level, which then shows its score
		// screen.
		game.catchBugs(32000).until(dormerix.project_gui.StoryScoreScreen.class, 100);
		int stars = CGUserCareer.m_arrLevelScore[0];
		assertTrue(stars > 0);
		CGAchievements.completeAchievement(3);
		// From the score screen: the button at (135,747) leads back to the menu, then to options,
		// then to a full-right tap on the music slider.
		game.tap(135, 747).frames(20).tap(240, 632).frames(3).tap(415, 310);
		assertEquals(1.0f, Options.MusicVolume, 0.001f);
		game.focus(false);
		game.controller.pause().stop();

		// A new start: the engine comes up again from nothing but what it stored.
		ReflectionHelpers.setStaticField(DrawView.class, "firstTimeInit", true);
		CGUserCareer.Reset();
		CGAchievements.Reset();
		// The volume is set to something other than 1.0, so the check below proves it was loaded
		// rather than left as it was.
		Options.MusicVolume = 0.4f;
		GameDriver again = new GameDriver().start().toMainMenu(0, false);
		assertEquals(1.0f, Options.MusicVolume, 0.001f);
		assertEquals(1, CGUserCareer.GetAdventureLevel());
		assertEquals(stars, CGUserCareer.m_arrLevelScore[0]);
		assertTrue(CGAchievements.isAchievementCompleted(3));
	}
}
