/*
 * One key press or release, as queued by MsgManager.onKey.
 */
package dormerix.core;

public class KeyCommand {
	public int keyCode;
	public boolean pressed;
}
