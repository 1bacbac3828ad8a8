/*
 * Subclasses supply set-up and teardown, a level load split into start, step and end calls that
 * each take a file name, per-frame logic and drawing, and handling of queued touch and key
 * commands.
 */
package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * The game that ApplicationData runs: set-up, level loading in steps, logic and drawing each
 * frame, and the input the screens leave to it.
 */
public abstract class Game {
	public abstract int init();

	public abstract void destroy();

	public abstract int startLoading(String fileName);

	public abstract int stepLoading(String fileName);

	public abstract int endLoading(String fileName);

	public abstract void updateLogic(long deltaTimeInMs);

	public abstract void drawGamePlay();

	public abstract void processTouchCommand(TouchCommand cmd);

	public abstract void processKeyCommand(KeyCommand cmd);
}
