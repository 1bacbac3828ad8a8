/*
 * Turns raw key and pointer events from the platform canvas into messages for MsgManager, and
 * drops every such event while ApplicationData.checkIsLandscape() returns true. Soft button codes
 * go through unchanged. Letter keys are grouped into four direction tables, 'G' means fire, and
 * any other key falls back to getGameAction. Press and release handlers use the same order of
 * checks, so a key that sends a press action also sends the matching release action. Touches
 * become onTouch calls with state 1 for press and 0 for release.
 */
package dormerix.core;

import dormerix.graphic2d.Graphic2D;
import dormerix.system.MainCanvas;

public class AppCanvas extends MainCanvas {
	/**
	 * Stores the canvas size in ApplicationData before anything else runs, because
	 * checkIsLandscape compares screenWidth and screenHeight against the base display size. It
	 * then gives the canvas graphics context to Graphic2D, which all later drawing uses.
	 */
	public AppCanvas() {
		ApplicationData.screenHeight = super.getHeight();
		ApplicationData.screenWidth = super.getWidth();

		Graphic2D.SetDrawContext(super.GetGraphics());
	}

	/**
	 * Rows of a QWERTY keyboard, upper and lower case, used as a direction pad: the top letter row
	 * means up, the bottom row (with ',' and '.') means down, the left block A to F means left and
	 * H to L means right. For example 'w' (code 119) is found in qwerty_UP and becomes
	 * ApplicationData.UP.
	 */
	public static final int[] qwerty_UP = { 'Q', 'q', 'W', 'w', 'E', 'e', 'R', 'r',
			'T', 't', 'Y', 'y', 'U', 'u', 'I', 'i', 'O', 'o', 'P', 'p',

	};

	public static final int[] qwerty_DOWN = { 'Z', 'z', 'X', 'x', 'C', 'c', 'V', 'v',
			'B', 'b', 'N', 'n', 'M', 'm', ',', '.' };

	public static final int[] qwerty_LEFT = { 'A', 'a', 'S', 's', 'D', 'd', 'F', 'f' };

	public static final int[] qwerty_RIGHT = { 'H', 'h', 'J', 'j', 'K', 'k', 'L', 'l' };

	public void keyReleased(int keyCode) {
		if (!ApplicationData.checkIsLandscape()) {

			Log.DEBUG_LOG(1, "AppCanvas::keyReleased() - key code:" + keyCode);

			// Soft buttons are checked before the letter tables and passed on with their own key
			// code rather than a game action, so screens can tell them apart.
			if (keyCode == ApplicationData.SoftButton1_Code
					|| keyCode == ApplicationData.SoftButton2_Code) {
				MsgManager.onKey(keyCode, false);
				return;
			}

			int i = 0;

			for (i = 0; i < qwerty_UP.length; i++) {
				if (keyCode == qwerty_UP[i]) {
					MsgManager.onKey(ApplicationData.UP, false);
					isUpPressed = false;
					return;
				}
			}

			for (i = 0; i < qwerty_DOWN.length; i++) {
				if (keyCode == qwerty_DOWN[i]) {
					MsgManager.onKey(ApplicationData.DOWN, false);
					isDownPressed = false;
					return;
				}
			}

			for (i = 0; i < qwerty_LEFT.length; i++) {
				if (keyCode == qwerty_LEFT[i]) {
					MsgManager.onKey(ApplicationData.LEFT, false);
					isLeftPressed = false;
					return;
				}
			}

			for (i = 0; i < qwerty_RIGHT.length; i++) {
				if (keyCode == qwerty_RIGHT[i]) {
					MsgManager.onKey(ApplicationData.RIGHT, false);
					isRightPressed = false;
					return;
				}
			}

			// 'G' acts as fire
			if (keyCode == 'G' || keyCode == 'g') {
				MsgManager.onKey(ApplicationData.FIRE, false);
				return;
			}

			// Any key not found in the tables and not 'G' is passed on as whatever action
			// getGameAction returns for it.
			int actionCode = this.getGameAction(keyCode);
			MsgManager.onKey(actionCode, false);
		}
	}

	public void keyPressed(int keyCode) {
		if (!ApplicationData.checkIsLandscape()) {

			if (keyCode == ApplicationData.SoftButton1_Code
					|| keyCode == ApplicationData.SoftButton2_Code) {
				// This handler mirrors keyReleased step for step with the pressed state set to
				// true. Change both together, or a key could press one action and release another.
				MsgManager.onKey(keyCode, true);
				return;
			}

			int i = 0;

			for (i = 0; i < qwerty_UP.length; i++) {
				if (keyCode == qwerty_UP[i]) {
					MsgManager.onKey(ApplicationData.UP, true);
					isUpPressed = true;
					return;
				}
			}

			for (i = 0; i < qwerty_DOWN.length; i++) {
				if (keyCode == qwerty_DOWN[i]) {
					MsgManager.onKey(ApplicationData.DOWN, true);
					isDownPressed = true;
					return;
				}
			}

			for (i = 0; i < qwerty_LEFT.length; i++) {
				if (keyCode == qwerty_LEFT[i]) {
					MsgManager.onKey(ApplicationData.LEFT, true);
					isLeftPressed = true;
					return;
				}
			}

			for (i = 0; i < qwerty_RIGHT.length; i++) {
				if (keyCode == qwerty_RIGHT[i]) {
					MsgManager.onKey(ApplicationData.RIGHT, true);
					isRightPressed = true;
					return;
				}
			}

			// 'G' acts as fire
			if (keyCode == 'G' || keyCode == 'g') {
				MsgManager.onKey(ApplicationData.FIRE, true);
				return;
			}

			int actionCode = this.getGameAction(keyCode);
			MsgManager.onKey(actionCode, true);
		}
	}

	protected void pointerPressed(int x, int y) {
		if (!ApplicationData.checkIsLandscape()) {
			// Only press (state 1) and release (state 0) reach MsgManager. pointerDragged sends
			// nothing, so moves between the two are not reported.
			MsgManager.onTouch(x, y, 1);
		}
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
		if (!ApplicationData.checkIsLandscape()) {
			MsgManager.onTouch(x, y, 0);
		}
	}

}
