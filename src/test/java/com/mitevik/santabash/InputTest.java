/*
 * Checks that one key press gives exactly one command, and that input still reaches the running
 * level after the last screen has closed with no parent to return to.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGLevelStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputTest {
	@Test
	public void aKeyPressIsOneCommandAndInputWithNoScreenLeftStillReachesTheGame() throws Exception {
		GameDriver game = new GameDriver().start().toMainMenu(0, false).toStoryLevel(1);
		ApplicationData.screenWidth = 800; // keys count only in the base orientation, landscape
		ApplicationData.screenHeight = 480;
		ApplicationData.gameCanvas.keyPressed(KeyEvent.KEYCODE_DPAD_UP);
		// The first read takes the command and the second finds nothing, so a press is not
		// repeated.
		assertNotNull(MsgManager.getKeyCommand(true));
		assertNull("one press, one command", MsgManager.getKeyCommand(true));

		// Marking the story level's screen ready to close, with nothing under it, leaves no
		// current screen after the next frames.
		game.screen().readyForClose = true;
		game.frames(2);
		assertNull("the root screen closed with no parent", UIScreen.GetCurrentScreen());
		MsgManager.onKey(ApplicationData.UP, true);
		game.frames(1);
		// Frames advance until a bug of type 1 to 4 is there to tap. Tapping one gives a score of
		// exactly 1, which shows play goes on with no screen.
		while (!game.tapBug(type -> type >= 1 && type <= 4))
			game.frames(1);
		assertEquals(1, CGLevelStats.m_nScore);
	}
}
