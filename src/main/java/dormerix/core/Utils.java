/*
 * Formats game time for display. Minutes do not roll over into hours, so 3,600,000 ms gives
 * "60:00".
 */
package dormerix.core;

public class Utils {
	/**
	 * Milliseconds as "M:SS": 65000 gives "1:05"; a negative time gives "0:00".
	 */
	public static String formatTimeAsc(int nTimeInMs) {
		int nSeconds = nTimeInMs < 0 ? 0 : nTimeInMs / 1000;
		int nRest = nSeconds % 60;
		return (nSeconds / 60) + ":" + (nRest < 10 ? "0" : "") + nRest;
	}
}
