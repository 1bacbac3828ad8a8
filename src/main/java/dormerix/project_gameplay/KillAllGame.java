/*
 * Plays a short timed sequence in which a runner crosses the screen dropping bombs, then calls
 * CGEngine.KillAll when the 2.5 s timer runs out. Initialize loads the runner and bomb frames and
 * allocates 20 bomb slots. Start resets the timer, the runner and every slot. Update moves the
 * runner, spawns and drops bombs and plays their explosions, and Render draws the bombs and then
 * the runner. Each slot's nTime encodes its phase: -11 is idle, 0 up to 1000000 is falling, and
 * 1000000 up to 1000200 is exploding.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class KillAllGame {
    public static float m_fPosX;
    public static float m_fPosY = 100;

    protected static int m_nFullTime = 2500;

    public static int m_nBombsCounter = 0;
    public static int m_nNextBombTime = 0;

    protected static BombData[] m_arrBombs = null;
    public static CGTexture[] m_Textures = null;
	
    public static CGTexture[] m_BombTextures = null;

    public static int m_nTime = -1;

    public static void Initialize()
    {
        m_Textures = new CGTexture[ 4 ];
		
        m_Textures[0] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_1.png" );
        m_Textures[1] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_2.png" );
        m_Textures[2] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_3.png" );
        m_Textures[3] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_4.png" );

        m_BombTextures = new CGTexture[ 4 ];
		
        m_BombTextures[0] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_bomb_1.png" );
        m_BombTextures[1] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_bomb_2.png" );
        m_BombTextures[2] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_bomb_3.png" );
        m_BombTextures[3] = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_bomb_4.png" );
		
        m_arrBombs = new BombData[20];
        for( int i = 0; i < m_arrBombs.length; i++ ) m_arrBombs[i] = new BombData();

        m_nTime = -1;
    }

    public static boolean IsActive()
    {
        return m_nTime > 0;
    }
    public static void Stop()
    {
        m_nTime = -1;
    }
    public static void Start()
    {
        m_nTime  = m_nFullTime;
        m_fPosY = 100;

        for( int i = 0; i < m_arrBombs.length; i++ )
        {
            m_arrBombs[i].fStartX = 0;
            m_arrBombs[i].fStartY = 80;

            m_arrBombs[i].fSpeed = 500 * 0.3f;
            m_arrBombs[i].fStopY  = 600;

            // -11 marks the slot idle; Update and Render skip any negative time.
            m_arrBombs[i].nTime = -11;
        }
        // Update indexes the slots directly by this counter, so it has to start at 0 for each run.
        m_nBombsCounter = 0;
        m_nNextBombTime = 100;
    }
    public static void Destroy()
    {

    }
    public static void Update(int nDeltaTimeInMs)
    {
        float fTime;

        m_nTime -= nDeltaTimeInMs;

        // Reached on the step that brings the timer to zero or below, and also on any call made
        // while the timer is already -1.
        if( m_nTime <= 0 )
        {
            CGEngine.KillAll();
            m_nTime = -1;
        }
        else
        {
            // Runner x moves linearly from -100 to 1100 over the run; at 1250 ms, fTime is 0.5 and
            // x is 500.
            fTime = (float)( m_nFullTime - m_nTime ) / (float)m_nFullTime;
            m_fPosX = -100 + 1200*fTime;

            m_nNextBombTime -= nDeltaTimeInMs;
            // Bombs drop every 100 ms of game time until the runner passes x = 550, at 650/1200 of
            // 2500 ≈ 1354 ms. With non-negative frame times that allows at most 13 spawns, so the
            // counter stays below the 20 slots.
            if( ( m_nNextBombTime <= 0 ) && ( m_fPosX < 550 ) )
            {
                m_nNextBombTime = 100;

                m_arrBombs[m_nBombsCounter].fStartX = m_fPosX;
                m_arrBombs[m_nBombsCounter].fStartY = 80;

                m_arrBombs[m_nBombsCounter].fSpeed = 1000 * 0.3f;
                // Each bomb lands at a random height from 150 to 499.
                m_arrBombs[m_nBombsCounter].fStopY = RandSync.nextInt(350) + 150;

                m_arrBombs[m_nBombsCounter].nTime = 0;

                m_nBombsCounter++;
            }

            for( int i = 0; i < m_arrBombs.length; i++ )
            {
                if( ( m_arrBombs[i].nTime >= 0 ) && ( m_arrBombs[i].nTime < 1000000 ) )
                {
                    m_arrBombs[i].nTime += nDeltaTimeInMs;

                    // The fall follows 80 + 300·t², so a bomb with a stop height of 380 lands
                    // after 1 s.
                    float fT = m_arrBombs[i].nTime / 1000.0f;
                    float fTT = fT * fT;

                    m_arrBombs[i].fPosY = m_arrBombs[i].fStartY + m_arrBombs[i].fSpeed * fTT;

                    if( m_arrBombs[i].fPosY > m_arrBombs[i].fStopY )
                    {
                        m_arrBombs[i].fPosY = m_arrBombs[i].fStopY;

                        // Landing switches the slot to its explosion phase, which starts at frame
                        // 0.
                        m_arrBombs[i].nTime = 1000000;
                    }
                }
                else
                {
                    if( m_arrBombs[i].nTime >= 1000000 )
                    {
                        m_arrBombs[i].nTime += nDeltaTimeInMs;
                        // After 200 ms of explosion the slot returns to idle. The spawner does not
                        // reuse it, because the counter only moves forward through the slots.
                        if( m_arrBombs[i].nTime >= 1000200 )
                            m_arrBombs[i].nTime = -11;
                    }
                }
            }
        }
    }
    public static void Render()
    {
        int nFrame, nMiniFrames;
        float s, fX, fY;
        float fDX, fDY;

        if( m_nTime < 0 )
            return;

        nMiniFrames = 4;

        s = 1.0f * CGEngine.m_fEngineScale;

        for( int i = 0; i < m_arrBombs.length; i++ )
        {
            if( ( m_arrBombs[i].nTime >= 0 ) && ( m_arrBombs[i].nTime < 1000000 ) )
            {
                fX = m_arrBombs[i].fStartX;
                fY = m_arrBombs[i].fPosY;

                fDX = 60.0f;
                fDY = 60.0f;

                Graphic2D.DrawRegion( m_BombTextures[0],
                        CGEngineRenderer.m_fScreenOffsetX + (fX - fDX) * s, CGEngineRenderer.m_fScreenOffsetY + (fY - fDY) * s,
                        0, 0,
                        CGEngineRenderer.m_fScreenOffsetX + (fX + fDX) * s, CGEngineRenderer.m_fScreenOffsetY + (fY + fDY) * s,
                        1.0f, 1.0f );
            }
            else
            if( m_arrBombs[i].nTime >= 1000000 )
            {
                // Update resets a slot once it reaches 1000200, so this gives explosion frames 0
                // to 3 only.
                nFrame = m_arrBombs[i].nTime - 1000000;
                nFrame /= 50;

                fX = m_arrBombs[i].fStartX;
                fY = m_arrBombs[i].fPosY;

                fDX = 60.0f;
                fDY = 60.0f;

                Graphic2D.DrawRegion( m_BombTextures[nFrame],
                        CGEngineRenderer.m_fScreenOffsetX + (fX - fDX) * s, CGEngineRenderer.m_fScreenOffsetY + (fY - fDY) * s,
                        0, 0,
                        CGEngineRenderer.m_fScreenOffsetX + (fX + fDX) * s, CGEngineRenderer.m_fScreenOffsetY + (fY + fDY) * s,
                        1.0f, 1.0f );
            }
        }

        // The runner cycles through its four frames every 50 ms of elapsed run time.
        nFrame = ( m_nFullTime - m_nTime ) / 50;
        nFrame %= nMiniFrames;

        // The runner is drawn as a 310 × 220 box centred on its position; bombs are drawn as 120 ×
        // 120 boxes.
        fDX = 155.0f;
        fDY = 110.0f;

        Graphic2D.DrawRegion( m_Textures[nFrame],
                CGEngineRenderer.m_fScreenOffsetX + (m_fPosX - fDX) * s, CGEngineRenderer.m_fScreenOffsetY + (m_fPosY - fDY) * s,
                0, 0,
                CGEngineRenderer.m_fScreenOffsetX + (m_fPosX + fDX) * s, CGEngineRenderer.m_fScreenOffsetY + (m_fPosY + fDY) * s,
                1.0f, 1.0f );
    }
};
