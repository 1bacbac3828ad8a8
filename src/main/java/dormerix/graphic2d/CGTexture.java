package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dormerix.system.FileManager;
import dormerix.system.Platform;

import java.io.InputStream;

/**
 * Holds one decoded Bitmap with its size and a name; TextureManager looks textures up by that
 * name, so the name is what makes a texture shared.
 */
public class CGTexture
{
	protected int[]				m_TextureID = null;
	protected Bitmap 			m_bm = null;
	protected Bitmap            m_mipmap = null;
	protected int 				m_nWidth;
	protected int 				m_nHeight;
	protected String			m_szName;

// == [[ Methods region
	public CGTexture()
	{
	}
	
	public static void Init(int width, int height)
	{
	}
	
	/**
	 * Returns 1 if the file opened and decoded, 0 if not. Errors while opening are swallowed and
	 * count as not found. "a.png" and "/a.png" open the same file under Platform.mainFolder.
	 */
	public int LoadTexture(String filename)
	{
		int bLoaded = 0;
		String name = filename;
		if (name.charAt(0) == '/')
			name = Platform.mainFolder + name;
		else
			name = Platform.mainFolder + "/" + name;
		InputStream is = null;
		
		try
		{
			is = FileManager.OpenFile(name);
		}catch (Exception e){};
		
		if (is != null)
		{
			m_bm = BitmapFactory.decodeStream(is);
			try { is.close(); } catch (Exception e){};
			System.out.println("Loading " + filename);
			if (m_bm != null)
			{
				m_nWidth = m_bm.getWidth();
				m_nHeight = m_bm.getHeight();
				SetName(filename);
				bLoaded = 1;
			}
		}
		
		return bLoaded;
	}
	
	
	/**
	 * Records only size and name. No bitmap is created, so GetBitmap keeps whatever was there
	 * before.
	 */
	public int CreateEmptyTexture(int width, int height, int color, String name)
	{
		m_nWidth = width;
		m_nHeight = height;	
		SetName(name);
		return 1;
	}
	
	public Bitmap GetBitmap()
	{
		return m_bm;
	}
	
	public Bitmap GetMipBitmap()
	{
		return m_mipmap;
	}
	
	public void SetBitmap(Bitmap bmap)
	{
		m_bm = bmap;
		m_nWidth = m_bm.getWidth();
		m_nHeight = m_bm.getHeight();		
	}
	
	/**
	 * Makes a filtered half-size copy; 100x75 gives 50x37, and a 1-pixel side stays 1. Needs a
	 * bitmap first. Width and height still describe the full-size bitmap.
	 */
	public void CreateMipMap()
	{
		m_mipmap = Bitmap.createScaledBitmap(m_bm, Math.max(1, m_bm.getWidth() / 2), Math.max(1, m_bm.getHeight() / 2), true);
	}
	
	/**
	 * Drops one leading '/', so "/ui/a.png" and "ui/a.png" get the same name. An empty name throws
	 * from charAt(0).
	 */
	public void SetName(String name)
	{
		if (name.charAt(0) == '/')
		{
			name = name.substring(1);
		}
		m_szName = name;
	}
	public String GetName()
	{
		return m_szName;
	}
	public int GetWidth()
	{
		return m_nWidth;
	}
	public int GetHeight()
	{
		return m_nHeight;
	}
}
