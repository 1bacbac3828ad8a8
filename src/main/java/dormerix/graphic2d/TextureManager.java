/*
 * Caches loaded CGTexture objects in one static Vector, looked up by name. AddTexture strips a
 * leading slash, returns an existing entry with that name, and otherwise loads the file and caches
 * it only when loading succeeds. Delete and clear calls only remove entries from the list.
 */
package dormerix.graphic2d;

import java.util.Vector;

public class TextureManager 
{
	// == [[ Methods region
	public static void Init()
	{
		
	}
	
	public static CGTexture  Find(String filename)
	{
		int nS = m_array.size();
		for (int i = 0; i < nS; i++)
			if (m_array.elementAt(i).GetName().intern() == filename.intern())
				return m_array.elementAt(i);
		return null;
	}
	
	public static CGTexture  AddTexture(String filename, int bCreateBuffer, int bCreateMipMaps, int[] arrWidth, int[] arrHeight)
	{
		CGTexture pT = null;
		String s = filename;
		// Stripping the slash makes "/a.png" and "a.png" one key, matching how CGTexture.SetName
		// stores names.
		if (s.charAt(0) == '/')
			s = s.substring(1);
		pT = Find(s);
		if (pT == null)
		{
			System.out.println ("TRY ADD TEXTURE: " + s + " ...");
			pT = new CGTexture();
			if (pT.LoadTexture(s) > 0)
			{
				System.out.println ("ADD TEXTURE: " + s + "   ...OK");
				m_array.addElement(pT);				
			} else {
				System.out.println("Brak tekstury " + filename);
				// Nothing is cached on failure, so a later call tries to load the file again.
				pT = null;
			}
		}
		
		return pT;	
	}
	
	public static CGTexture  AddTexture(String filename)
	{
		return AddTexture(filename, 0, 0, null, null);
	}
	
	public static CGTexture  CreateFilteredTexture(String filename)
	{
		return AddTexture(filename, 0, 0, null, null);
	}
	
	public static void DeleteTexture(CGTexture pT)
	{
		int nS = m_array.size();	
		for (int i = 0; i < nS; i++)
			if (m_array.elementAt(i) == pT)
			{
				// Compares by reference and removes only the first occurrence.
				m_array.remove(i);
				break;
			}						
	}
	
	public static void ClearTextures()
	{
		m_array.removeAllElements();
	}
	
	public static void AddTexture(CGTexture t)
	{
		// Appends without checking for a name already present.
		m_array.addElement(t);
	}
	
	public static void Destroy()
	{
		m_array.removeAllElements();
	}
	
	private static Vector<CGTexture> m_array = new Vector<CGTexture>();	
}
