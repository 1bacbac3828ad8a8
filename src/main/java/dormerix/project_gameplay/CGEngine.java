/*
 * Runs a game on a three-by-three grid of nine bug slots, with all of its state in static fields.
 * Load1 fits a 480x800 layout to the screen. Load2 resets the round and blocks slots according to
 * the game mode. Update cuts elapsed time into slices that UpdateInternal applies: it counts down
 * the level clock, steps bugs and effects, checks achievements and, after a game-over delay, opens
 * a score screen or restarts the story level. Input, powerups and the bulk effects all act on the
 * same bug array, so Load2 must run before Update, Render or any input call.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.NewBugScreen;
import dormerix.project_gui.StoryScoreScreen;
import dormerix.project_gui.SurvivalScoreScreen;

import java.io.DataInputStream;

public class CGEngine {

    /**
     * Mode identifiers kept in m_nGameMode; Load2 and UpdateInternal choose their slot blocking,
     * clock and end-of-game handling by these values.
     */
    static public final int eGameMode_Story     = 1;
    static public final int eGameMode_Survival  = 2;
    static public final int eGameMode_Timed     = 3;

    static public final int ePowerup_1 = 1;
    static public final int ePowerup_2 = 2;

    /**
     * Prices are compared with CGLevelStats.m_nCoins and then deducted; the times are
     * milliseconds, so 1000*8 gives 8000 ms.
     */
    static public final int m_nPowerup1_Price = 250; // gift
    static public final int m_nPowerup1_Time = 1000*8; // maksymalny blocked

    static public final int m_nPowerup2_Price = 500; // bullet time
    static public final int m_nPowerup2_Time = 1000*8; // bullet time

    static public int m_nGameMode = eGameMode_Survival;
    /**
     * 0 normally, 1 when ApplicationData.isInGameMode() holds and the story level index is 15 or
     * more; both Load2 and every UpdateInternal slice recompute it.
     */
    static public int m_nViewMode = 0;

    /**
     * Counts normal update slices since Load2; tick 1 triggers the new-bug screen check, and the
     * tick modulo 20 spreads the achievement checks over different slices.
     */
    static public int m_nGameTick = 0;

    /**
     * -1 when idle; when non-negative, Update advances it by the unscaled real delta and sets it
     * back to -1 once it passes 1250 ms.
     */
    static public int m_nDisplayComboTime;

    /**
     * Zero-based story level index into the per-level tables; Load2 reads scenario
     * "/"+(index+1)+".txt", so index 0 loads "/1.txt".
     */
    static public int m_nCurrentStoryLevel = 0;
    /**
     * In timed mode this equals the number of slots left open: 3 keeps only the middle row, 8
     * blocks only slot 8, and any other value blocks nothing.
     */
    static public int m_nCurrentTimedParam = 3;

    /**
     * Minimum story score per level index, 30 entries; the win path also derives star thresholds
     * of 1x, 1.5x and 2x from it.
     */
    static public int[] m_arrStoryLevelScoreNeeded = { 8, 10, 10, 12, 15, 15, 25, 25, 30, 30, 35, 35, 40, 40, 50, 50, 55, 55, 60, 60, 65, 65, 65, 70, 70, 75, 75, 75, 80, 80 };
    /**
     * Thirty entries each, one per story level index, like the score table above.
     */
    static public int[] m_arrStoryLevelTime = { 30, 30, 40, 40, 50, 40, 60, 50, 60, 50, 70, 60, 80, 70, 90, 80, 100, 90, 110, 100, 110, 100, 90, 120, 110, 130, 120, 110, 140, 120 };
    static public int[] m_arrNextBugDelayAI =  { 1000, 1000, 950, 950, 900, 900, 850, 850, 800, 800, 750, 750, 700, 700, 650, 650, 600, 600, 550, 550, 500, 500, 450, 450, 400, 400, 350, 350, 300, 300 };
    static public int[] m_arrBugLifeTimeAI = { 3000, 3000, 2900, 2900, 2800, 2800, 2700, 2700, 2600, 2600, 2500, 2500, 2400, 2400, 2300, 2300, 2200, 2200, 2100, 2100, 2000, 2000, 1900, 1900, 1800, 1800, 1500, 1500, 14000, 1400 };
    static public int m_nCurrentLevelScoreNeeded = 60;
    /**
     * Remaining level time in ms, counted down by the world delta; story mode takes it from the
     * scenario, survival sets 1000000000 ms and timed sets 30000.
     */
    static public int m_nCurrentLevelTime = 60000;

    /**
     * Set by Load2; while false, bugs and effects are neither stepped nor rendered.
     */
    static public boolean m_bGameActive = false;

    static public float m_fCameraPosX = 0.0f;
    static public float m_fCameraPosY = 0.0f;

    static public boolean m_bTouchActive = false;
    /**
     * Load2 puts the touch point at -1000000 so that no stale position lies on the board.
     */
    static public float m_fTouchX = -1000000.0f;
    static public float m_fTouchY = -1000000.0f;

    /**
     * -1 when inactive, otherwise the ms of slowdown left; while it is positive, UpdateInternal
     * divides the world delta by 3.
     */
    static public int m_nPowerupBulletTime = -1;
    static public int m_nPowerupBulletTimeCounter = 0;

    /**
     * -1 when idle; otherwise normal update slices advance it by the slice delta.
     */
    static public int m_nComboStartTime = -1;
    static public int m_nComboAnimFrames[] = { 0, 1, 2, 2, 2, 1 };

    /**
     * Slot i sits at grid column i%3 and row i/3; Load2 creates the nine objects once and reuses
     * them in later rounds.
     */
    static public CGBug[] m_arrBugs = null; // glowna tablica obiektow, poczatkowo nic ich nie ma

    /**
     * Scratch list that SetPowerup_BigGift fills with the unblocked slot indices; only the first
     * m_nEnableSlotsCounter entries are valid, and a size of 9 covers every slot.
     */
    static public int[] m_arrEnableSlots = new int[9]; // pomocnicza edytowalna tablica int'ow
    static public int m_nEnableSlotsCounter = 0;

    /**
     * Set only in story mode, where Load2 reads the level time, the chimney count and the spawner
     * start value from it.
     */
    static public LevelScenario m_LevelScenario = null;
    /**
     * Multiplies the real delta in Update; Load2 resets it to 1.
     */
    static public int m_nTimeFactor = 1;

    /**
     * Uniform scale from the 480x800 layout to the screen; CheckTap divides by it to map touches
     * back into layout coordinates.
     */
    static public float m_fEngineScale = 1.0f;

    /**
     * While true, UpdateInternal returns right after refreshing the view mode, so nothing
     * advances.
     */
    static public boolean m_bPause = false;
    static public boolean m_bGameOver = false;
    /**
     * Ms left before the end-of-game result is handled; EventWin and EventLost set it to 2000.
     */
    static public int m_nGameOverDelay = 0;
    /**
     * +1 for a win, -1 for a loss, 0 while the round is undecided.
     */
    static public int m_nGameResult = 0;
    /**
     * The last scaled delta from Update; Render passes it on to the dynamic objects.
     */
    static protected int m_nUpdateDeltaTime = 0;
    static public int m_nEngineTime = 0;
    static public boolean m_bStartState = true;

    /**
     * Destroy runs first, then the engine scale and the letterbox offsets are computed from the
     * current screen size.
     */
    static public void Load1(DataInputStream dis)
    {
        Destroy();

        float fScreenX = ApplicationData.screenWidth;
        float fScreenY = ApplicationData.screenHeight;
        int nScreenX = 480;
        int nScreenY = 800;
        float fScaleX = fScreenX/nScreenX;
        float fScaleY = fScreenY/nScreenY;
        // Taking the smaller of the two ratios keeps the whole layout visible; on a 720x1280
        // screen scaleX is 1.5 and scaleY is 1.6, so the scale is 1.5 and the layout fills
        // 720x1200.
        if(fScaleX < fScaleY)
            m_fEngineScale = fScaleX;
        else
            m_fEngineScale = fScaleY;

        // Centers the scaled layout; in the 720x1280 example the X offset is 0 and the Y offset is
        // (1280-1200)/2 = 40.
        CGEngineRenderer.m_fScreenOffsetX = (fScreenX-nScreenX*m_fEngineScale)/2.0f;
        CGEngineRenderer.m_fScreenOffsetY = (fScreenY-nScreenY*m_fEngineScale)/2.0f;
    }

    /**
     * Starts a new round: it resets stats, pause and game-over state and timers, places and resets
     * the nine bugs, then blocks slots and starts BugsManager according to the game mode.
     */
    static public void Load2(DataInputStream dis)
    {
        CGLevelStats.Reset();
        CGUserCareer.m_nMoney = 0; // zawsze zeruj
        m_bPause = false;
        m_nEngineTime = 0;
        m_bGameOver = false;
        m_nGameOverDelay = 0;
        m_nGameResult = 0;
        m_nTimeFactor = 1;
        m_nUpdateDeltaTime = 0;

        m_bGameActive = true;

        m_nPowerupBulletTime = -1;

        m_bStartState = true;

        m_nComboStartTime = -1;

        int i;

        // -------------------------------------------------------------------------
        // bugs

        if(m_arrBugs == null)
        {
            // The array is allocated only on the first call; later rounds reuse the same nine
            // objects.
            m_arrBugs = new CGBug[9];
            for(i=0;i<9;i++)
            {
                m_arrBugs[i] = new CGBug();
            }
        }

        // Each slot's rectangle is copied from the world map object whose texture is bug_1.png to
        // bug_9.png; if no object is found, the slot keeps the values it had after Init.
        WorldMap wm = ((MyGame)ApplicationData.game).m_WorldMap;
        {
            for(i=0;i<9;i++)
            {
                m_arrBugs[i].Init();
                WorldObject o = wm.FindByTextureName("bug_"+(i+1)+".png", 9);
                if(o != null)
                {
                    m_arrBugs[i].m_nGridX = i % 3;
                    m_arrBugs[i].m_nGridY = (i / 3);
                    m_arrBugs[i].m_fRealX = o.m_fX;
                    m_arrBugs[i].m_fRealY = o.m_fY;
                    m_arrBugs[i].m_fRealW = o.m_fW;
                    m_arrBugs[i].m_fRealH = o.m_fH;
                }
            }
            // Reset runs in a separate pass after every slot has its position.
            for(i=0;i<9;i++)
            {
                m_arrBugs[i].Reset();
            }
        }

        m_bGameActive = true;

        m_bTouchActive = false;
        m_fTouchX = -1000000.0f;
        m_fTouchY = -1000000.0f;

        // If the scenario fails to load (nRet <= 0), the level time, score target and slot
        // blocking stay as they were and BugsManager is not started.
        if(m_nGameMode == eGameMode_Story)
        {
            m_LevelScenario = new LevelScenario();
            int nRet = m_LevelScenario.Load("/"+(m_nCurrentStoryLevel+1)+".txt");
            if(nRet > 0)
            {
                m_nCurrentLevelTime = m_LevelScenario.m_nLevelTime;
                m_nCurrentLevelScoreNeeded = m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel];

                // The chimney count equals the number of open slots; the other slots are blocked
                // for 1000000 ms. For example, 3 keeps only slots 3 to 5 open, 5 keeps the plus
                // shape 1, 3, 4, 5 and 7, and 7 blocks only the corners 0 and 8.
                if(m_LevelScenario.m_nLevelChimneys == 3)
                {
                    m_arrBugs[0].Block(1000000);
                    m_arrBugs[1].Block(1000000);
                    m_arrBugs[2].Block(1000000);
                    m_arrBugs[6].Block(1000000);
                    m_arrBugs[7].Block(1000000);
                    m_arrBugs[8].Block(1000000);
                }
                else if(m_LevelScenario.m_nLevelChimneys == 4)
                {
                    m_arrBugs[0].Block(1000000);
                    m_arrBugs[2].Block(1000000);
                    m_arrBugs[4].Block(1000000);
                    m_arrBugs[6].Block(1000000);
                    m_arrBugs[8].Block(1000000);
                }
                else if(m_LevelScenario.m_nLevelChimneys == 5)
                {
                    m_arrBugs[0].Block(1000000);
                    m_arrBugs[2].Block(1000000);
                    m_arrBugs[6].Block(1000000);
                    m_arrBugs[8].Block(1000000);
                }
                else if(m_LevelScenario.m_nLevelChimneys == 6)
                {
                    m_arrBugs[0].Block(1000000);
                    m_arrBugs[2].Block(1000000);
                    m_arrBugs[8].Block(1000000);
                }
                else if(m_LevelScenario.m_nLevelChimneys == 7)
                {
                    m_arrBugs[0].Block(1000000);
                    m_arrBugs[8].Block(1000000);
                }
                else if(m_LevelScenario.m_nLevelChimneys == 8)
                {
                    m_arrBugs[8].Block(1000000);
                }


                // The spawner starts with 0 and the scenario's initial value, where survival and
                // timed mode pass fixed numbers.
                BugsManager.Start(0,m_LevelScenario.m_nInitTimeLife);
            }
        }
        else if(m_nGameMode == eGameMode_Survival)
        {
            // Survival is ended by a loss rather than by the clock, so the clock is set very
            // large.
            m_nCurrentLevelTime = 1000000000;

            // Slots 3 and 5 are never blocked here; the others get block times 20 s apart in the
            // order 0, 2, 6, 8, 1, 7, 4, with slot 4 at 140 s.
            m_arrBugs[0].Block(1000 * 20);
            m_arrBugs[1].Block(1000 * 100);
            m_arrBugs[2].Block(1000 * 40);
            m_arrBugs[4].Block(1000 * 140);
            m_arrBugs[6].Block(1000 * 60);
            m_arrBugs[7].Block(1000 * 120);
            m_arrBugs[8].Block(1000 * 80);

            BugsManager.Start(600,3300);
        }
        else if(m_nGameMode == eGameMode_Timed)
        {
            // Timed rounds last 30 s and use the same open-slot patterns as the story chimney
            // counts.
            m_nCurrentLevelTime = 30000;

            if(m_nCurrentTimedParam == 3)
            {
                m_arrBugs[0].Block(1000000);
                m_arrBugs[1].Block(1000000);
                m_arrBugs[2].Block(1000000);
                m_arrBugs[6].Block(1000000);
                m_arrBugs[7].Block(1000000);
                m_arrBugs[8].Block(1000000);
            }
            else if(m_nCurrentTimedParam == 4)
            {
                m_arrBugs[0].Block(1000000);
                m_arrBugs[2].Block(1000000);
                m_arrBugs[4].Block(1000000);
                m_arrBugs[6].Block(1000000);
                m_arrBugs[8].Block(1000000);
            }
            else if(m_nCurrentTimedParam == 5)
            {
                m_arrBugs[0].Block(1000000);
                m_arrBugs[2].Block(1000000);
                m_arrBugs[6].Block(1000000);
                m_arrBugs[8].Block(1000000);
            }
            else if(m_nCurrentTimedParam == 6)
            {
                m_arrBugs[0].Block(1000000);
                m_arrBugs[2].Block(1000000);
                m_arrBugs[8].Block(1000000);
            }
            else if(m_nCurrentTimedParam == 7)
            {
                m_arrBugs[0].Block(1000000);
                m_arrBugs[8].Block(1000000);
            }
            else if(m_nCurrentTimedParam == 8)
            {
                m_arrBugs[8].Block(1000000);
            }

            BugsManager.Start(600, 1000 * 3);
        }

        // Clears leftover hit and gift effects and stops both minigames, so the round starts in
        // the normal update branch.
        CGHit.Reset();
        GiftScore.Reset();

        GiftRainGame.Stop();
        KillAllGame.Stop();

        m_nViewMode = 0; // tryb ekranu

        if(ApplicationData.isInGameMode())
        {
            if(m_nGameMode == CGEngine.eGameMode_Story && m_nCurrentStoryLevel >= 15)
            {
                m_nViewMode = 1;
            }
        }

        // Marks the renderer's combo display as idle.
        CGEngineRenderer.m_nComboTime = -1;

        m_nGameTick = 0;
        m_nDisplayComboTime = -1;
    }

    /**
     * Always reports success; the per-round setup happens in Load1 and Load2.
     */
    static public int Init()
    {
        return 1;
    }

    static public void Destroy()
    {


    }

    /**
     * Length in ms of one internal simulation slice.
     */
    static final private int m_nUpdateInternalDelta = 30;

    /**
     * Scales the real delta by m_nTimeFactor, adds it to the engine time and feeds it to
     * UpdateInternal in slices of at most 30 ms.
     */
    static public void Update(int nDeltaTimeInMs)
    {
        m_nUpdateDeltaTime = m_nTimeFactor * nDeltaTimeInMs;

        m_nEngineTime += m_nUpdateDeltaTime;
        // The combo display timer uses the unscaled delta, so the time factor does not stretch it.
        if(m_nDisplayComboTime >= 0)
        {
            m_nDisplayComboTime += nDeltaTimeInMs;
            if(m_nDisplayComboTime > 1250)
                m_nDisplayComboTime = -1;
        }

        // large steps are split into fixed internal updates
        if(m_nUpdateDeltaTime > m_nUpdateInternalDelta)
        {
            int nT;
            // With 70 ms the loop runs for nT = 30 and 60, giving two 30 ms slices, and the
            // remainder 10 ms follows, so 70 ms are simulated in total; with 90 ms there are three
            // slices and no remainder call.
            for(nT = m_nUpdateInternalDelta;nT<=m_nUpdateDeltaTime;nT+=m_nUpdateInternalDelta)
            {
                UpdateInternal(m_nUpdateInternalDelta);
            }
            nT = m_nUpdateDeltaTime % m_nUpdateInternalDelta;
            if(nT > 0)
                UpdateInternal(nT);
        }
        else
            UpdateInternal(m_nUpdateDeltaTime);
    }

    /**
     * Advances one slice: a running minigame takes the slice by itself; otherwise it handles the
     * story intro screen, bullet time, the level clock, bugs, effects, achievements and the
     * game-over countdown.
     */
    static public void UpdateInternal(int nDeltaTimeInMs)
    {
        // The view mode is refreshed before the pause check, so it stays current even while
        // paused.
        m_nViewMode = 0; // tryb ekranu

        if(ApplicationData.isInGameMode())
        {
            if(m_nGameMode == CGEngine.eGameMode_Story && m_nCurrentStoryLevel >= 15)
            {
                m_nViewMode = 1;
            }
        }

        if(m_bPause)
            return;

        // While a minigame runs, only the minigame, hits and gift effects advance; the bugs, the
        // level clock, the game tick and the game-over countdown all stand still.
        if(m_bGameActive && GiftRainGame.IsActive())
        {
            GiftRainGame.Update(nDeltaTimeInMs);

            CGHit.StepAll(nDeltaTimeInMs);
            GiftScore.StepAll(nDeltaTimeInMs);
        }
        else if(m_bGameActive && KillAllGame.IsActive())
        {
            KillAllGame.Update(nDeltaTimeInMs);
            CGHit.StepAll(nDeltaTimeInMs);
            GiftScore.StepAll(nDeltaTimeInMs);
        }
        else // NORMALNY UPDATE GRY
        {
            m_nGameTick++;

            // On the first normal tick of story levels 4, 9, 12, 17, 20 and 27, NewBugScreen opens
            // with index 0 to 5 and the engine pauses until m_bPause is cleared.
            if(m_nGameMode == CGEngine.eGameMode_Story && m_nGameTick == 1)
            {
                int nV = -1;
                if(m_nCurrentStoryLevel == 4) nV = 0;
                else if(m_nCurrentStoryLevel == 9) nV = 1;
                else if(m_nCurrentStoryLevel == 12) nV = 2;
                else if(m_nCurrentStoryLevel == 17) nV = 3;
                else if(m_nCurrentStoryLevel == 20) nV = 4;
                else if(m_nCurrentStoryLevel == 27) nV = 5;

                if(nV >= 0)
                {
                    // The current screen is marked for closing and becomes the parent of the new
                    // screen.
                    UIScreen.GetCurrentScreen().readyForClose = true;
                    UIScreen.SetNextScreen(new NewBugScreen(nV));		// next screen
                    UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());	// parent screen

                    m_bPause = true;
                }
            }

            if(m_nComboStartTime >= 0)
            {
                m_nComboStartTime += nDeltaTimeInMs;
            }

            // Bullet time counts down in real slice time, not the slowed time; on expiry it goes
            // back to -1 with a sound, and otherwise its counter is kept at 0.
            if(m_nPowerupBulletTime > 0) // czas spowolnienia
            {
                m_nPowerupBulletTime -= nDeltaTimeInMs;

                if(m_nPowerupBulletTime <= 0)
                {
                    m_nPowerupBulletTime = -1;
                    CGSoundSystem.Play(CGSoundSystemEnums.eBulletTimeOut, false);
                }
            }
            else
                m_nPowerupBulletTimeCounter = 0;

            if(m_bGameActive)
            {
                // World delta for the clock and bugs: a third of the slice during bullet time,
                // using integer division, so 30 ms becomes 10 and 10 ms becomes 3.
                int nDT = nDeltaTimeInMs;
                if(m_nPowerupBulletTime > 0)
                    nDT /= 3;

                // When the clock crosses zero, only the part of the step still left (time+nDT) is
                // added to the stats; for time 5 and nDT 10 it ends at -5, so 5 ms are added. The
                // win or loss sets m_bGameOver, so the next line does not add again.
                if(m_nCurrentLevelTime > 0)
                {
                    m_nCurrentLevelTime -= nDT;
                    if(m_nCurrentLevelTime <= 0)
                    {
                        CGLevelStats.m_nTimeStatsInMs += m_nCurrentLevelTime+nDT;
                        m_nCurrentLevelTime = 0;

                        if(m_nGameMode == eGameMode_Story)
                        {
                            // wygrana gra
                            EventWin();
                        }
                        else
                        {
                            // przegrana gra
                            EventLost(false);
                        }
                    }
                }
                if(!m_bGameOver)
                    CGLevelStats.m_nTimeStatsInMs += nDT; // zaliczanie statsow czasu

                // BugsManager gets the unslowed slice delta, while the bugs and effects get the
                // slowed one.
                BugsManager.Update(nDeltaTimeInMs);

                for(int i=0;i<9;i++)
                    m_arrBugs[i].Step(nDT);

                CGHit.StepAll(nDT);
                GiftScore.StepAll(nDT);

                if(m_nGameMode == eGameMode_Survival) // achivementy
                {
                    // The achievement completes when, at a sampled tick, no slot is blocked
                    // (m_nBlockedTime < 0 for all nine).
                    if(!CGAchievements.isAchievementCompleted(CGAchievements.eAchi_Savior_Of_XMas))
                    {
                        if(m_nGameTick % 20 == 1)
                        {
                            int nC = 0;
                            for(int i=0;i<9;i++)
                            {
                                if(m_arrBugs[i].m_nBlockedTime < 0) nC++;
                            }

                            if(nC == 9) CGAchievements.completeAchievement(CGAchievements.eAchi_Savior_Of_XMas);
                        }
                    }

                    // The achievement needs at least 90 s of counted play time while
                    // CGLevelStats.m_Lifes is still 3.
                    if(m_nGameTick % 20 == 3)
                    {
                        if(CGLevelStats.m_nTimeStatsInMs >= 1000*90)
                        {
                            if(CGLevelStats.m_Lifes == 3)
                            {
                                CGAchievements.completeAchievement(CGAchievements.eAchi_Flawless_Victory);
                            }
                        }
                    }
                }

                if(m_nGameMode != eGameMode_Story)
                {
                    // Outside story mode, this achievement needs all nine bugs to have m_nTime > 0
                    // at the same sampled tick.
                    if(!CGAchievements.isAchievementCompleted(CGAchievements.eAchi_They_See_Your_Soul))
                    {
                        if(m_nGameTick % 20 == 8)
                        {
                            int nC = 0;
                            for(int i=0;i<9;i++)
                            {
                                if(m_arrBugs[i].m_nTime > 0) nC++;
                            }

                            if(nC == 9) CGAchievements.completeAchievement(CGAchievements.eAchi_They_See_Your_Soul);
                        }
                    }
                }
            }
            else
            {
                m_nPowerupBulletTime = -1;
            }

            // After the 2000 ms delay, counted in unslowed time, the result is handled once and
            // the delay stays at 0.
            if(m_bGameActive && m_bGameOver)
            {
                if(m_nGameOverDelay > 0)
                {
                    m_nGameOverDelay -= nDeltaTimeInMs;
                    if(m_nGameOverDelay <= 0)
                    {
                        m_nGameOverDelay = 0;

                        if(m_nGameResult < 0) // przegrana
                        {
                            // A story loss reloads the same level index through Load2 under a
                            // screen transition.
                            if(m_nGameMode == eGameMode_Story)
                            {
                                // restart tego samego levela
                                UIScreen.GetCurrentScreen().StartTransitionIn();
                                Load2(null);
                            }
                            else if(m_nGameMode == eGameMode_Survival)
                            {
                                // Both the current and the next screen are cleared before the
                                // score screen is installed.
                                UIScreen.SetCurrentScreen(null);
                                UIScreen.SetNextScreen(null);
                                SurvivalScoreScreen wnd = new SurvivalScoreScreen();
                                UIScreen.SetCurrentScreen(wnd);
                            }
                            else
                            { // Timed game mode
                                // Timed achievements depend on the open-slot count: more than 50 s
                                // survived with 3 open slots, or more than 150 s with 9.
                                if(m_nCurrentTimedParam == 3)
                                {
                                    if(CGLevelStats.m_nTimeStatsInMs > 50 * 1000) CGAchievements.completeAchievement(CGAchievements.eAchi_Underachiever);
                                }
                                else if(m_nCurrentTimedParam == 9)
                                {
                                    if(CGLevelStats.m_nTimeStatsInMs > (150 * 1000)) CGAchievements.completeAchievement(CGAchievements.eAchi_Overachiever);
                                }

                                UIScreen.SetCurrentScreen(null);
                                UIScreen.SetNextScreen(null);
                                SurvivalScoreScreen wnd = new SurvivalScoreScreen();
                                UIScreen.SetCurrentScreen(wnd);
                            }
                        }
                        else // wygrana
                        {
                            // A win uses the story tables: it shows the score screen, then awards
                            // stars. With a target of 15, a score of 30 earns 3 stars, 22
                            // (15+15/2) earns 2 and 15 earns 1; only a better star count replaces
                            // the stored one.
                            UIScreen.SetCurrentScreen(null);
                            UIScreen.SetNextScreen(null);
                            StoryScoreScreen wnd = new StoryScoreScreen();
                            wnd.m_nMinimumScore = m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel];
                            wnd.m_nCurrentScore = CGLevelStats.m_nScore;
                            wnd.UpdateInfo();
                            UIScreen.SetCurrentScreen(wnd);

                            int nStars = CGUserCareer.m_arrLevelScore[m_nCurrentStoryLevel];
                            int nCS = 0;
                            if(CGLevelStats.m_nScore >= m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel] * 2)
                            {
                                nCS = 3;
                            }
                            else if(CGLevelStats.m_nScore >= (m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel]+m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel]/2))
                            {
                                nCS = 2;
                            }
                            else if(CGLevelStats.m_nScore >= m_arrStoryLevelScoreNeeded[m_nCurrentStoryLevel])
                            {
                                nCS = 1;
                            }

                            if(nCS > nStars)
                            {
                                CGUserCareer.m_arrLevelScore[m_nCurrentStoryLevel] = nCS;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first call while no game is over takes effect; it records a win, starts the 2000 ms
     * delay and plays applause.
     */
    static public void EventWin()
    {
        if(!m_bGameOver)
        {
            m_bGameOver = true;
            m_nGameOverDelay = 2000;
            m_nGameResult = 1;

            CGSoundSystem.Play(CGSoundSystemEnums.eAplause, false);
        }
    }

    /**
     * Same guard as EventWin, but it records a loss, and the sound plays only if bPlaySound is
     * true.
     */
    static public void EventLost(boolean bPlaySound)
    {
        if(!m_bGameOver)
        {
            m_bGameOver = true;
            m_nGameOverDelay = 2000;
            m_nGameResult = -1;

            if(bPlaySound)
                CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false);
        }
    }

    /**
     * Freezes each active bug (m_nTime > 0) whose type lies in the Bad1 to Bad4 range, adding 1
     * coin and a single gift effect for each one.
     */
    static public void FreezeAll()
    {
        for(int i=0;i<9;i++)
        {
            if(m_arrBugs[i].m_nTime > 0)
            {
                int nT = m_arrBugs[i].m_nType;
                if(nT >= CGBug.eType_Bad1 && nT <= CGBug.eType_Bad4)
                {
                    m_arrBugs[i].SetFreeze();

                    CGLevelStats.AddCoins(1);
                    GiftScore.NewGifts(m_arrBugs[i].GetCenterX(), m_arrBugs[i].GetCenterY(), 1);
                }
            }
        }
    }

    /**
     * One value from 1 to 4 is drawn and then given to every active bug in the bad type range, so
     * all of them end up with the same type.
     */
    static public void ChangeColorAll()
    {
        int nR = RandSync.nextInt(4)+1;

        for(int i=0;i<9;i++)
        {
            if(m_arrBugs[i].m_nTime > 0)
            {
                int nT = m_arrBugs[i].m_nType;
                if(nT >= CGBug.eType_Bad1 && nT <= CGBug.eType_Bad4)
                {
                    m_arrBugs[i].m_nType = nR;
                }
            }
        }
    }

    /**
     * Covers the 3x3 neighbourhood of grid cell (x, y), including the cell itself; for (0, 0) that
     * is slots 0, 1, 3 and 4. Each active non-good bug in it gets a forced deactivation delay of
     * 50 to 199 ms and adds 1 point.
     */
    static public void KillNeighboursAll(int x,int y)
    {
        int i = RandSync.nextInt(4)+1;

        for(int i1=0;i1<9;i1++)
        {
            if(m_arrBugs[i1].m_nTime > 0)
            {
                if(m_arrBugs[i1].m_nType != CGBug.eType_Good)
                {
                    int nX,nY;
                    nX = i1 % 3;
                    nY = i1 / 3;

                    if(Math.abs(nX-x) <= 1)
                    {
                        if(Math.abs(nY-y) <= 1)
                        {
                            m_arrBugs[i1].m_nForceTimeToDisactive = RandSync.nextInt(150)+50;

                            CGLevelStats.AddScore(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deactivates every active non-good bug with a hit effect, 1 point, 1 coin and two gift
     * effects each; the sound plays once, and hitting 6 or more bugs completes an achievement.
     */
    static public void KillAll()
    {
        int nCounter = 0;

        for(int i=0;i<9;i++)
        {
            if(m_arrBugs[i].m_nTime > 0)
            {
                // Good bugs are skipped.
                if(m_arrBugs[i].m_nType != CGBug.eType_Good)
                {
                    m_arrBugs[i].Disactive();
                    CGHit.NewHit(0, m_arrBugs[i].GetCenterX(), m_arrBugs[i].GetCenterY());

                    CGLevelStats.AddScore(1);
                    CGLevelStats.AddCoins(1);
                    GiftScore.NewGifts(m_arrBugs[i].GetCenterX(), m_arrBugs[i].GetCenterY(), 2);
                    nCounter++;
                }
            }
        }
        if(nCounter > 0)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eBomb, false);
        }
        if(nCounter >= 6)
        {
            CGAchievements.completeAchievement(CGAchievements.eAchi_Catch_Them_All);
        }
    }

    /**
     * With 250 coins or more, the sound plays and a random unblocked slot is blocked for 8000 ms;
     * coins are taken only if such a slot exists.
     */
    static public void SetPowerup_BigGift()
    {
        if(CGLevelStats.m_nCoins >= m_nPowerup1_Price)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.ePowerup3, false);

            m_nEnableSlotsCounter = 0;
            for(int i=0;i<9;i++)
            {
                if(m_arrBugs[i].m_nBlockedTime < 0)
                {
                    m_arrEnableSlots[m_nEnableSlotsCounter] = i;
                    m_nEnableSlotsCounter++;
                }
            }

            if(m_nEnableSlotsCounter != 0)
            {
                int nR = RandSync.nextInt(m_nEnableSlotsCounter);
                m_arrBugs[m_arrEnableSlots[nR]].Block(m_nPowerup1_Time);

                CGLevelStats.AddCoins(-m_nPowerup1_Price);
            }
        }
    }

    /**
     * Buying again while bullet time runs resets it to 8000 ms rather than adding time, and still
     * costs 500 coins.
     */
    static public void SetPowerup_BulletTime()
    {
        if(CGLevelStats.m_nCoins >= m_nPowerup2_Price)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.ePowerup2, false);
            CGLevelStats.AddCoins(-m_nPowerup2_Price);

            m_nPowerupBulletTime = m_nPowerup2_Time;
        }
    }

    /**
     * The minigame branches draw the bugs, the minigame and the effects, then return before the
     * dynamic objects are stepped; only the normal path steps them, using the last scaled update
     * delta.
     */
    static public void Render()
    {
        if(m_bGameActive && GiftRainGame.IsActive())
        {
            for(int i=0;i<9;i++)
            {
                m_arrBugs[i].Render();
            }

            GiftRainGame.Render();

            GiftScore.RenderAll();
            CGHit.RenderAll();

            return;
        }

        if(m_bGameActive && KillAllGame.IsActive())
        {
            for(int i=0;i<9;i++)
            {
                m_arrBugs[i].Render();
            }

            KillAllGame.Render();

            GiftScore.RenderAll();
            CGHit.RenderAll();

            return;
        }

        m_fCameraPosX = 0.0f;

        if(m_bGameActive)
        {
            for(int i=0;i<9;i++)
            {
                m_arrBugs[i].Render();
            }

            GiftScore.RenderAll();
            CGHit.RenderAll();
        }

        CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);
    }

    /**
     * Maps a screen point to layout coordinates by removing the offset and dividing by the scale;
     * with scale 1.5 and Y offset 40, a tap at (300, 640) becomes (200, 400). The loop stops at
     * the first bug that reports a hit.
     */
    static public void CheckTap(float x,float y)
    {
        float fViewModeScale = 1.0f * m_fEngineScale;

        float fX = (x-CGEngineRenderer.m_fScreenOffsetX)/fViewModeScale;
        float fY = (y-CGEngineRenderer.m_fScreenOffsetY)/fViewModeScale;

        int i;
        for(i=0;i<9;i++)
        {
            if(m_arrBugs[i].CheckHit(fX,fY))
                break;
        }
    }

    /**
     * Runs a hit test at the center of slot i, which must be in the range 0 to 8.
     */
    static public void CheckKeyThief(int i)
    {
        m_arrBugs[i].CheckHit(m_arrBugs[i].GetCenterX(),m_arrBugs[i].GetCenterY());
    }

    /**
     * Only the first bug that accepts the flick handles it.
     */
    static public void CheckFlick(float fX,float fY,float fDX,float fDY)
    {
        for(int i=0;i<9;i++)
        {
            if(m_arrBugs[i].CheckFlick(fX, fY, fDX, fDY))
                return;
        }
    }
}
