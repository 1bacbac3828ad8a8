/*
 * Moves the objects in a static list by their velocities each step. Nothing moves before
 * Initialize or after Uninitialize, because the list is null then.
 */
package dormerix.particles;

import java.util.Vector;

/**
 * The current dynamic objects: each has a position and a velocity (world units a second, times
 * the global scale).
 */
public class CGDynamicObj {
	private static Vector<CGDynamicObj> m_CurrentDynamics = null;
	private static float m_fGlobalScale = 1.0f;

	public float m_fX, m_fY;
	public float m_fVX, m_fVY;

	public static void Initialize() {
		m_CurrentDynamics = new Vector<CGDynamicObj>();
	}

	public static void SetGlobalScale(float fScale) {
		m_fGlobalScale = fScale;
	}

	public static void Uninitialize() {
		m_CurrentDynamics = null;
	}

	public static void StepCurrentDynamics(int nDeltaTimeInMs) {
		if (m_CurrentDynamics == null)
			return;
		// Example: 16 ms at scale 2 gives fT 0.032, so a velocity of 100 moves the object 3.2
		// units.
		float fT = nDeltaTimeInMs / 1000.0f * m_fGlobalScale;
		for (CGDynamicObj o : m_CurrentDynamics) {
			o.m_fX += o.m_fVX * fT;
			o.m_fY += o.m_fVY * fT;
		}
	}
}
