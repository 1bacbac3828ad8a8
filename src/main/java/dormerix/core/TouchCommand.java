/*
 * A plain record of one touch, filled by MsgManager.onTouch.
 */
package dormerix.core;

/**
 * One touch in screen pixels. onPressed: 1 down, 0 up, 2 move, 3 double tap.
 */
public class TouchCommand {
	public int areaX;
	public int areaY;
	public int onPressed;
}
