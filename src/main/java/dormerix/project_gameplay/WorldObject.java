/*
 * Plain data for one placed map object: rectangle and layer, two textures picked by view mode, and
 * animation fields defaulting to one frame in a one-cell grid.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * One object of the level map: a rectangle in world units on a layer, with a day and a night
 * texture (index by CGEngine.m_nViewMode), a mirror mode and an optional animation grid.
 */
public class WorldObject {
	public float m_fX, m_fY, m_fW, m_fH;
	public CGTexture[] m_Texture = new CGTexture[2];
	public int m_nM = 0;
	public int m_nAnimSize = 1;
	public int m_nCurrentFrame = 0;
	public int m_nAnimGridX = 1;
	public int m_nAnimGridY = 1;
	public int m_nLayer;
	public String m_szTextureName;
}
