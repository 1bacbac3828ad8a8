/*
 * Keeps hit effects in two static lists, free ones in m_TmpVector and running ones in m_Vector.
 * NewHit moves a hit from free to running, StepAll advances time and returns finished hits, Reset
 * returns them all, and RenderAll hands each running hit to CGEngineRenderer. Initialize must run
 * first, since it creates the lists, the 32 pooled hits and the textures.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

/**
 * Hit effects, pooled like GiftScore: type 0 hit, 1 explosion, 2 ice. Each plays four frames of
 * 50 ms centred on its world point.
 */
public class CGHit {
	public static CGTexture[][] m_HitTextures = null;

	static Vector<CGHit> m_TmpVector = null;
	static Vector<CGHit> m_Vector = null;

	public int m_nType;
	public int m_nCurrentFrame;
	public float m_fRealX;
	public float m_fRealY;
	int m_nTime;

	public static void Initialize() {
		m_HitTextures = new CGTexture[3][4];
		// File numbers start at 1, so type 0, frame 0 loads hit_1_1.
		for (int nType = 0; nType < 3; nType++)
			for (int nFrame = 0; nFrame < 4; nFrame++)
				m_HitTextures[nType][nFrame] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HITS/hit_" + (nType + 1) + "_" + (nFrame + 1) + ".png");

		m_TmpVector = new Vector<CGHit>();
		m_Vector = new Vector<CGHit>();
		for (int i = 0; i < 32; i++)
			m_TmpVector.addElement(new CGHit());
	}

	public static void Reset() {
		m_TmpVector.addAll(m_Vector);
		m_Vector.removeAllElements();
	}

	/**
	 * With the pool empty, the hit is dropped.
	 */
	public static void NewHit(int nType, float fX, float fY) {
		if (m_TmpVector.isEmpty())
			return;
		CGHit hit = m_TmpVector.remove(m_TmpVector.size() - 1);
		hit.m_nType = nType;
		hit.m_fRealX = fX;
		hit.m_fRealY = fY;
		hit.m_nTime = 0;
		hit.m_nCurrentFrame = 0;
		m_Vector.addElement(hit);
	}

	public static void StepAll(int nDeltaTimeInMs) {
		// Walking backwards lets finished hits be removed without skipping the next one.
		for (int i = m_Vector.size() - 1; i >= 0; i--) {
			CGHit hit = m_Vector.elementAt(i);
			hit.m_nTime += nDeltaTimeInMs;
			// Example: at 120 ms the frame is 2; at 200 ms it reaches 4 and the hit goes back to
			// the pool.
			hit.m_nCurrentFrame = hit.m_nTime / 50;
			if (hit.m_nCurrentFrame >= 4) {
				m_Vector.removeElementAt(i);
				m_TmpVector.addElement(hit);
			}
		}
	}

	public static void RenderAll() {
		for (CGHit hit : m_Vector)
			CGEngineRenderer.RenderHit(hit);
	}
}
