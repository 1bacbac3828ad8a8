/*
 * Sends each debug message as one line to standard output.
 */
package dormerix.core;

/**
 * Debug output. Levels are bit flags (1, 2, 4, 16); every level is printed.
 */
public class Log {
	public static void DEBUG_LOG(int level, String text) {
		System.out.println(text);
	}
}
