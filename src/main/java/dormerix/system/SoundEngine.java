/*
 * Keeps a static SoundPool whose slots map game sound indices to loaded sample ids. Call
 * setNumberOfSounds first, then initSound for each slot, then playSound. Started stream ids are
 * kept so that stopAllSounds can silence them.
 */
package dormerix.system;

import android.app.Activity;
import android.media.SoundPool;

import java.util.Vector;

/**
 * Numbered sound effects in a SoundPool: each slot holds one raw resource.
 */
public class SoundEngine {
	public static Activity m_AppActivity = null;

	private static SoundPool m_SoundPool = null;
	private static int[] m_arrSoundIds = new int[0];
	private static Vector<Integer> m_Streams = new Vector<Integer>();

	public static void setNumberOfSounds(int nSounds) {
		// Rebuilding drops every sample of the old pool, so every slot needs initSound again.
		if (m_SoundPool != null)
			m_SoundPool.release();
		m_SoundPool = new SoundPool.Builder().setMaxStreams(10).build();
		m_arrSoundIds = new int[nSounds];
		m_Streams.clear();
	}

	public static void initSound(int nIndex, int nRawResId) {
		m_arrSoundIds[nIndex] = m_SoundPool.load(m_AppActivity, nRawResId, 1);
	}

	/**
	 * Volume is 0..100; a looped sound plays until stopAllSounds.
	 */
	public static void playSound(int nIndex, int nVolume, boolean bLoop) {
		// 0..100 becomes 0.0..1.0 on both channels, so 50 gives 0.5; a zero stream id from play
		// marks a failed start and is not kept.
		float fVolume = nVolume / 100.0f;
		int nStream = m_SoundPool.play(m_arrSoundIds[nIndex], fVolume, fVolume, 1, bLoop ? -1 : 0, 1.0f);
		if (nStream != 0)
			m_Streams.addElement(nStream);
	}

	public static void stopAllSounds() {
		for (int nStream : m_Streams)
			m_SoundPool.stop(nStream);
		m_Streams.clear();
	}
}
