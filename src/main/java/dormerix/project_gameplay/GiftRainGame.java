/*
 * Runs a timed bonus in which 20 gifts fall down fixed columns and tapping them pays out coins.
 * Initialize loads the texture and allocates the gifts, so it must come first. Start arms a 4.5 s
 * timer and places every gift. Update moves the active gifts along a shared time curve, Render
 * draws them, and CheckTap maps a screen tap to game coordinates and collects any gift under it.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class GiftRainGame {
    protected static int m_nFullTime = 4500;
    protected static GiftData[] m_arrGifts = null;
    public static CGTexture m_Texture = null;
    public static int m_nTime = -1;

    public static void Initialize()
    {		
        m_Texture = TextureManager.AddTexture( "/gameplay/NORMALOBJECTS/POINTS/point_1_1.png" );

        m_arrGifts = new GiftData[20];
        for( int i = 0; i < m_arrGifts.length; i++ )
            m_arrGifts[i] = new GiftData();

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

        for( int i = 0; i < m_arrGifts.length; i++ )
        {
            // Columns are 40, 140, 240, 340 or 440. Starting heights run from -2000 for gift 0 to
            // -290 for gift 19, 90 apart, so the gifts enter one after another.
            m_arrGifts[i].fStartX = (RandSync.nextInt(5)) * 100 + 40;
            m_arrGifts[i].fStartY = i * 90 - 2000;

            m_arrGifts[i].fSpeed = 300 * 0.3f;
            // fSize is a half-extent, 50 to 79, used for both drawing and hit tests.
            m_arrGifts[i].fSize = RandSync.nextInt(30) + 50;

            m_arrGifts[i].nActive = 1;
        }
    }

    public static void Destroy()
    {

    }

    public static void Update( int nDeltaTimeInMs )
    {
        // While stopped, the timer only drops further below zero and is clamped to -1, so updating
        // an idle game moves nothing.
        m_nTime -= nDeltaTimeInMs;
        if( m_nTime < 0 )
            m_nTime = -1;
        else
        {
            // Elapsed time starts 0.8 s ahead, so the first frame already shows a drop of 90 ×
            // 0.64 = 57.6. At the end (5.3 s) the drop is 90 × 28.09 ≈ 2528, which takes gift 0
            // from -2000 to about 528.
            float fTime = (m_nFullTime + 800 - m_nTime) / 1000.0f; // in sec
            float fTime2 = fTime*fTime;

            for( int i = 0; i < m_arrGifts.length; i++ )
            {
                if( m_arrGifts[i].nActive > 0 )
                    m_arrGifts[i].fPosY = m_arrGifts[i].fStartY + m_arrGifts[i].fSpeed * fTime2;
            }
        }
    }
    public static void Render()
    {
        if( m_nTime < 0 )
            return;

        for( int i = 0; i < m_arrGifts.length; i++ )
        {
            if( m_arrGifts[i].nActive > 0 )
            {

                float s = 1.0f * CGEngine.m_fEngineScale;

                float fX = m_arrGifts[i].fStartX;
                float fY = m_arrGifts[i].fPosY;
                float fS = m_arrGifts[i].fSize;

                Graphic2D.DrawRegion( m_Texture,
                        CGEngineRenderer.m_fScreenOffsetX + (fX - fS) * s, CGEngineRenderer.m_fScreenOffsetY +(fY - fS) * s,
                        0, 0,
                        (fX + fS) * s + CGEngineRenderer.m_fScreenOffsetX, (fY + fS) * s + CGEngineRenderer.m_fScreenOffsetY,
                        1.0f, 1.0f );
            }
        }
    }
    public static void CheckTap(float fX, float fY)
    {
        float s = 1.0f * CGEngine.m_fEngineScale;

        // Undoes Render's transform: subtract the screen offset, then divide by the engine scale.
        fX = (fX  - CGEngineRenderer.m_fScreenOffsetX)/s;
        fY = (fY  - CGEngineRenderer.m_fScreenOffsetY)/s;

        for( int i = 0; i < m_arrGifts.length; i++ )
        {
            if( m_arrGifts[i].nActive > 0 )
                if( fX >= m_arrGifts[i].fStartX - m_arrGifts[i].fSize &&
                        fX <= m_arrGifts[i].fStartX + m_arrGifts[i].fSize &&
                        fY >= m_arrGifts[i].fPosY - m_arrGifts[i].fSize &&
                        fY <= m_arrGifts[i].fPosY + m_arrGifts[i].fSize )
                {
                    m_arrGifts[i].nActive = 0;

                    CGHit.NewHit( 0, m_arrGifts[i].fStartX, m_arrGifts[i].fPosY );
                    GiftScore.NewGifts( m_arrGifts[i].fStartX, m_arrGifts[i].fPosY, /*nHowMany*/5 );

                    CGLevelStats.AddCoins( 20 );
                }
        }
    }

};
