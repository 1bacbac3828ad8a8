/*
 * Animates small score icons that fly from a point on screen toward a fixed spot near the top,
 * using a pool of 64 reusable objects. m_TmpVector holds the free objects and m_Vector the ones in
 * flight. NewGift moves one object from the free list to the active list, StepAll advances each
 * active object and returns finished ones to the pool, and Reset returns all of them at once.
 * Initialize must run first because it creates both lists.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

public class GiftScore
{
    /**
     * Ping-pong sequence over four frames (0,1,2,3,2,1,...), indexed by elapsed time / 50.
     */
    public static int [] nFrames = {0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0};

    public static CGTexture[] m_GiftTextures = null;
    public static CGTexture[] m_2SecondsTextures = null;
        
    static Vector m_TmpVector = null;
    static Vector m_Vector = null;
    
    public float m_fStartX;
    public float m_fStartY;
    
    public float m_fCurrentX;
    public float m_fCurrentY;
    
    public float m_fStopX;
    public float m_fStopY;
        
    int m_nCurrentFrame;
    
    public int m_nTime;
    
    public int m_nFullTime;
    public int m_nType;
    
    float m_fScale;
    
    
        
    public GiftScore()
    {
        m_fStopX = 10;
        m_fStopY = 10;
        
        // 1000000 is the finished sentinel: StepAll moves any object whose time reaches it back to
        // the free list.
        m_nTime = 1000000;
        m_nFullTime = 300;
        
        m_fScale = 1.0f;
    }
    
    public static void Initialize()
    {
        m_GiftTextures = new CGTexture[ 4 ];
		
        m_GiftTextures[0] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/POINTS/point_1_1.png" );
        m_GiftTextures[1] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/POINTS/point_1_2.png" );
        m_GiftTextures[2] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/POINTS/point_1_3.png" );
        m_GiftTextures[3] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/POINTS/point_1_4.png" );
		
        m_2SecondsTextures = new CGTexture[ 4 ];
		
        m_2SecondsTextures[0] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/POINTS/minus2s.png" );
        m_2SecondsTextures[1] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/POINTS/minus2s.png" );
        m_2SecondsTextures[2] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/POINTS/minus2s.png" );
        m_2SecondsTextures[3] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/POINTS/minus2s.png" );
        
        m_TmpVector = new Vector();
        m_Vector = new Vector();
        
        for( int i = 0; i < 64; i++)
        {
            GiftScore pGift = new GiftScore ();

            m_TmpVector.addElement( pGift );
        }
    }
    public static void Reset()
    {
        // Returns every in-flight object to the free list and leaves its fields as they are, since
        // Active sets what each new flight needs.
        int nS = m_Vector.size();
        if ( nS > 0 )
        {
            // Now copy data to tmp vector (for later use)
            for ( int i = nS - 1; i >= 0; i-- ) m_TmpVector.addElement ( m_Vector.elementAt( i ) );
            m_Vector.removeAllElements();
        }
    }
    public static void NewGifts(float fX, float fY, int nCoins)
    {
        // A positive count spawns that many coin icons at 0.4 scale, each 70 ms after the previous
        // one (delays 0, -70, -140, ...). Zero or a negative count spawns one type-1 icon at 0.6
        // scale.
        if( nCoins > 0 )
        {
            float fScale = 0.4f;
            for( int i = 0; i < nCoins; i++ )
            {
                NewGift(fScale, fX, fY, -i * 70, 0);
            }
        }
        else
        {
            NewGift(0.6f, fX, fY, 0, 1);
        }
    }
    public static void NewGift(float fScale, float fX, float fY, int nDelay, int nT)
    {
        int nS = m_TmpVector.size();
        // When all 64 objects are in flight, the request is dropped silently.
        if ( nS > 0 )
        {
            GiftScore pGift = (GiftScore)( m_TmpVector.elementAt( nS - 1 ) );
            m_TmpVector.removeElementAt( nS - 1 );
			
            pGift.Active(fScale, fX, fY, nDelay, nT);
			
            m_Vector.addElement ( pGift );
        }
    }
    public static void StepAll(int nDeltaTimeInMs)
    {
        int nS = m_Vector.size();
        for ( int i = nS - 1; i >= 0; i-- )
        {
            GiftScore pGift = (GiftScore)(m_Vector.elementAt( i ));
			
            pGift.Step( nDeltaTimeInMs );
			
            if( pGift.m_nTime >= 1000000 )
            {
                m_Vector.removeElementAt( i );
                m_TmpVector.addElement ( pGift );
            }
        }
    }
    public static void RenderAll()
    {
        int nS = m_Vector.size();
        for ( int i = nS - 1; i >= 0; i-- )
        {
            GiftScore pGift = (GiftScore)(m_Vector.elementAt( i ));
			
            pGift.Render( );
        }
    }
    public void Init()
    {
        m_nTime = -1;
    }
    public void Active(float fScale, float fX, float fY, int nDelay, int nT)
    {
        // A negative start time is a delay: Step counts it up to zero before the icon moves or is
        // drawn.
        m_nTime = nDelay;
        m_nCurrentFrame = 0;

        m_nType = nT;
		
        // Type 0 flies to (120, 10) in 300 ms; any other type flies to (270, 10) in 600 ms.
        if( m_nType == 0 )
        {
            m_fStopX = 120;
            m_fStopY = 10;
			
            m_nFullTime = 300;
        }
        else
        {
            m_fStopX = 270;
            m_fStopY = 10;
			
            m_nFullTime = 600;
        }
		
        m_fStartX = fX;
        m_fStartY = fY;
		
        m_fScale = fScale;
    }
    public void Disactive()
    {
        m_nTime  = 1000000;
    }
    
    public void Step(int nDeltaTimeInMs)
    {
        m_nTime += nDeltaTimeInMs;
        if ( m_nTime >= 0)
        {
            // Past the flight time the sentinel is set, and StepAll recycles the object in the
            // same call.
            if ( m_nTime > m_nFullTime )
            {
                m_nTime  = 1000000;
            }
            else
            {
                // Linear move: a type-0 icon from (240, 300) at 150 ms has fT = 0.5, which gives
                // (180, 155).
                float fT = (float)m_nTime/(float)m_nFullTime;
				
                m_fCurrentX = m_fStartX + (m_fStopX - m_fStartX)*fT;
                m_fCurrentY = m_fStartY + (m_fStopY - m_fStartY)*fT;
				
                // Example: 225 ms gives step 4, and nFrames[4] is 2.
                m_nCurrentFrame = m_nTime/50;
                m_nCurrentFrame %= nFrames.length;
                m_nCurrentFrame = nFrames[m_nCurrentFrame];
            }
        }
    }
    public void Render( )
    {
        // Skips icons still waiting out their delay, whose position fields are not yet set for
        // this flight.
        if ( m_nTime < 0 )
            return;
        
        CGEngineRenderer.RenderGiftScore( this );
    }
}
