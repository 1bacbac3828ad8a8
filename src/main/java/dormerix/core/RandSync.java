/*
 * Keeps one static generator; seeding it with SetStartValue makes every later nextInt call repeat
 * the same sequence.
 */
package dormerix.core;

import java.util.Random;

/**
 * The game's one random sequence, shared by every caller.
 */
public class RandSync {
	private static Random m_Random = new Random();

	public static void Init() {
		m_Random = new Random();
	}

	public static void SetStartValue(int nSeed) {
		m_Random.setSeed(nSeed);
	}

	/**
	 * Gives 0..n-1.
	 */
	public static int nextInt(int n) {
		return m_Random.nextInt(n);
	}
}
