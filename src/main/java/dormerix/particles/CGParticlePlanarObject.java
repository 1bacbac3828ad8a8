/*
 * Holds one textured quad as four corners of position and UV, one RGBA colour for the whole quad,
 * a texture, an additive-blend flag and a billboard flag. Every instance shares static float
 * arrays and direct float buffers, which the first constructor call allocates and later instances
 * reuse. The three display methods check only the global m_nActive switch and have no other steps
 * here. LoadTexture turns any path into a file name under /Particles/.
 */
package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class CGParticlePlanarObject
{
    /**
     * Global switch shared by every instance; 0 makes each display method return at once.
     */
    public static int m_nActive = 1;
    
	/**
	 * Static, so one set of arrays serves every instance; each is allocated only when still null.
	 */
	private static float m_Position[] = null;  //static!!!
	private static float  m_UV[] = null;  //static!!!
    private static float  m_Color[] = null;  //static!!!
	/**
	 * Per-corner values indexed 0..3; SetPos and SetUV throw ArrayIndexOutOfBoundsException for
	 * any other index.
	 */
	protected float m_arrX[] = new float[4];
	protected float m_arrY[] = new float[4];
	protected float m_arrZ[] = new float[4];	
	protected float m_arrU[] = new float[4];		
	protected float m_arrV[] = new float[4];
	
	protected float m_RGBAColor[] = new float[4];
    
	private static FloatBuffer m_fVertexBuffer = null; 	
    private static FloatBuffer m_fTexCoordBuffer = null; 
    private static FloatBuffer m_fColorBuffer = null;     
    
	protected CGTexture m_pTexture;
	protected int m_nBillboard = 0;

	protected int m_nAdditive = 0;	
	
	public CGParticlePlanarObject()
	{
		if (m_Position == null) 
		{
			m_Position = new float[2*4]; //x,y
						
		    // 8 floats at 4 bytes each gives a 32-byte direct buffer, set to the platform's native
		    // byte order.
		    ByteBuffer vbb = ByteBuffer.allocateDirect(m_Position.length * 4); 
		    vbb.order(ByteOrder.nativeOrder());
		    m_fVertexBuffer = vbb.asFloatBuffer();
		}		
		
		if (m_UV == null) 
		{
			m_UV = new float[2*4]; //u,v
						
		    ByteBuffer vbb = ByteBuffer.allocateDirect(m_UV.length * 4); 
		    vbb.order(ByteOrder.nativeOrder());
		    m_fTexCoordBuffer = vbb.asFloatBuffer();
		}
		
		if (m_Color == null) 
		{
			// 16 floats at 4 bytes each gives 64 bytes.
			m_Color = new float[4*4]; //r,g,b,a
						
		    ByteBuffer vbb = ByteBuffer.allocateDirect(m_Color.length * 4); 
		    vbb.order(ByteOrder.nativeOrder());
		    m_fColorBuffer = vbb.asFloatBuffer();
		}
	}
    	
	public void SetPos(int nIndex, float x, float y, float z)
	{
		m_arrX[nIndex] = x;
		m_arrY[nIndex] = y;
		m_arrZ[nIndex] = z;
	}
	
	public void SetUV(int nIndex, float u, float v)
	{
		m_arrU[nIndex] = u;
		m_arrV[nIndex] = v;
	}
	
	public void SetColor(float r, float g, float b, float a)
	{		
		m_RGBAColor[0] = r;
		m_RGBAColor[1] = g;
		m_RGBAColor[2] = b;
		m_RGBAColor[3] = a;
	}	
	
	public void SetAdditive(int n)
	{
		m_nAdditive = n;
	}
	
	void SetTexture(CGTexture pT)
	{
		m_pTexture = pT;		
	}
	
	/**
	 * Scans from the end for the last '/' or '\\' and loads only the name after it, so
	 * "fx\\smoke.png" becomes "/Particles/smoke.png"; a name with no separator returns null
	 * without loading anything.
	 */
	public CGTexture LoadTexture(String szFileName)
	{		
        String str;
        CGTexture pT;
        int nL = szFileName.length();
        
        for (int i = nL - 1; i >= 0 ; i--)
        {
        	if ( szFileName.charAt(i) == '/' || szFileName.charAt(i) == '\\')
        	{
        		str = szFileName.substring(i+1);
                
                pT = TextureManager.CreateFilteredTexture("/Particles/"+str);                
                return pT;
        	}
        }
        
        return null;
	}

	
	public void PrepareToDisplay(CGTexture pTexture, int nAdditive)
	{
        if (m_nActive == 0) return;
	}
	
	public void Display()
	{
        if (m_nActive == 0) return;
	}
	
	public void RestoreAfterDisplay()
	{
        if (m_nActive == 0) return;
	}

	public void SetBillboard(int i)
	{
		m_nBillboard = i;
	}
	
	public int GetBillboard()
	{
		return m_nBillboard;
	}
	
	
}
