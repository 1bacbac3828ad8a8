/*
 * Builds the level's object list from text and draws it layer by layer. Load parses each line into
 * a WorldObject and registers its textures with TextureManager. Render updates the animation frame
 * of each object in the requested layer range and passes the object to CGEngineRenderer, and
 * FindByTextureName searches the same list.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.TextureManager;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * The level map. The level file is plain text, one object a line:
 * "LAYER X Y W H DAYTEXTURE NIGHTTEXTURE [MIRROR ANIMSIZE GRIDX GRIDY]", layers 0..9.
 */
public class WorldMap {
	protected Vector<WorldObject> m_Objects = new Vector<WorldObject>();

	public void Load(DataInputStream dis) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(dis, "UTF-8"));
		String szLine;
		while ((szLine = reader.readLine()) != null) {
			szLine = szLine.trim();
			if (szLine.length() == 0 || szLine.charAt(0) == '#')
				continue;
			// A missing field or a bad number throws out of Load, keeping the objects from earlier
			// lines.
			String[] p = szLine.split("\\s+");
			WorldObject o = new WorldObject();
			o.m_nLayer = Integer.parseInt(p[0]);
			o.m_fX = Float.parseFloat(p[1]);
			o.m_fY = Float.parseFloat(p[2]);
			o.m_fW = Float.parseFloat(p[3]);
			o.m_fH = Float.parseFloat(p[4]);
			// The day texture's name is kept for FindByTextureName.
			o.m_szTextureName = p[5];
			o.m_Texture[0] = TextureManager.AddTexture(p[5]);
			o.m_Texture[1] = TextureManager.AddTexture(p[6]);
			// The four trailing fields are read only when all of them are present, that is, with
			// at least 11 tokens.
			if (p.length > 10) {
				o.m_nM = Integer.parseInt(p[7]);
				o.m_nAnimSize = Integer.parseInt(p[8]);
				o.m_nAnimGridX = Integer.parseInt(p[9]);
				o.m_nAnimGridY = Integer.parseInt(p[10]);
			}
			m_Objects.addElement(o);
		}
	}

	/**
	 * Draws, in file order, the objects on layers nFirstLayer..nLastLayer; an animated one at frame
	 * ((engine time - nStartTime) / nFrameTime) % its size.
	 */
	public void Render(int nFirstLayer, int nLastLayer, int nStartTime, int nFrameTime) {
		for (WorldObject o : m_Objects) {
			if (o.m_nLayer < nFirstLayer || o.m_nLayer > nLastLayer)
				continue;
			// Example: engine time 1300, start 100, frame time 200 and size 4 give (1200 / 200) %
			// 4 = 2.
			if (o.m_nAnimSize > 1)
				o.m_nCurrentFrame = ((CGEngine.m_nEngineTime - nStartTime) / nFrameTime) % o.m_nAnimSize;
			CGEngineRenderer.RenderWorldObject(o);
		}
	}

	/**
	 * The first object on the layer whose day texture's name ends with szName, or null.
	 */
	public WorldObject FindByTextureName(String szName, int nLayer) {
		for (WorldObject o : m_Objects)
			if (o.m_nLayer == nLayer && o.m_szTextureName.endsWith(szName))
				return o;
		return null;
	}
}
