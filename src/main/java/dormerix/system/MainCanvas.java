/*
 * Gives the game canvas its size and graphics by reading Graphic2D's current draw context on every
 * call. It also keeps the four direction flags, which other code sets, and maps DPAD key codes to
 * game actions.
 */
package dormerix.system;

import android.graphics.Canvas;
import android.view.KeyEvent;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.Graphic2D;

/**
 * Base of the game canvas: the size and graphics of the current draw context, and the pressed
 * state of the four directions.
 */
public class MainCanvas {
	public boolean isUpPressed = false;
	public boolean isDownPressed = false;
	public boolean isLeftPressed = false;
	public boolean isRightPressed = false;

	/**
	 * Nothing is cached: width, height and graphics follow whatever context Graphic2D returns at
	 * the time of the call.
	 */
	public int getWidth() {
		return Graphic2D.GetDrawContext().getWidth();
	}

	public int getHeight() {
		return Graphic2D.GetDrawContext().getHeight();
	}

	public Canvas GetGraphics() {
		return Graphic2D.GetDrawContext();
	}

	public boolean IsUpPressed() {
		return isUpPressed;
	}

	public boolean IsDownPressed() {
		return isDownPressed;
	}

	public boolean IsLeftPressed() {
		return isLeftPressed;
	}

	public boolean IsRightPressed() {
		return isRightPressed;
	}

	/**
	 * Android's DPAD keys as ApplicationData's game actions; any other key gives 0.
	 */
	public int getGameAction(int keyCode) {
		// For example KEYCODE_DPAD_CENTER yields ApplicationData.FIRE, and a letter key falls
		// through to 0.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return ApplicationData.UP;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return ApplicationData.DOWN;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return ApplicationData.LEFT;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return ApplicationData.RIGHT;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return ApplicationData.FIRE;
		}
		return 0;
	}
}
