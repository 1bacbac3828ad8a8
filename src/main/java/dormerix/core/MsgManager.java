/*
 * Buffers touch and key input as small command objects in static lists. onTouch and onKey append
 * at the tail, and consumers read the head, either taking it at once or only peeking and removing
 * it later.
 */
package dormerix.core;

import java.util.Vector;

/**
 * Two first-in-first-out queues of input, filled by the view and drained by ApplicationData.Step.
 */
public class MsgManager {
	private static Vector<TouchCommand> m_TouchCommands = new Vector<TouchCommand>();
	private static Vector<KeyCommand> m_KeyCommands = new Vector<KeyCommand>();

	public static void onTouch(int x, int y, int state) {
		TouchCommand cmd = new TouchCommand();
		cmd.areaX = x;
		cmd.areaY = y;
		cmd.onPressed = state;
		m_TouchCommands.addElement(cmd);
	}

	public static void onKey(int keyCode, boolean pressed) {
		KeyCommand cmd = new KeyCommand();
		cmd.keyCode = keyCode;
		cmd.pressed = pressed;
		m_KeyCommands.addElement(cmd);
	}

	/**
	 * With remove false the head stays queued, so a later getTouchCommand or removeTouchCommand
	 * still sees it; an empty queue gives null.
	 */
	public static TouchCommand getTouchCommand(boolean remove) {
		if (m_TouchCommands.isEmpty())
			return null;
		return remove ? m_TouchCommands.remove(0) : m_TouchCommands.elementAt(0);
	}

	public static KeyCommand getKeyCommand(boolean remove) {
		if (m_KeyCommands.isEmpty())
			return null;
		return remove ? m_KeyCommands.remove(0) : m_KeyCommands.elementAt(0);
	}

	public static void removeTouchCommand() {
		if (!m_TouchCommands.isEmpty())
			m_TouchCommands.remove(0);
	}

	public static void removeKeyCommand() {
		if (!m_KeyCommands.isEmpty())
			m_KeyCommands.remove(0);
	}

	/**
	 * Drops every pending touch at once and leaves the key queue as it is.
	 */
	public static void clearTouchCommands() {
		m_TouchCommands.clear();
	}

	public static void clearKeyCommands() {
		m_KeyCommands.clear();
	}
}
