/*
 * Spawns bugs into the nine slots of CGEngine.m_arrBugs each frame, using a rule chosen by the
 * game mode. Start must run before Update to set the delay, the life time and the counters. Story
 * mode takes types from the level scenario by elapsed time, while Survival and Timed count down a
 * spawn timer and roll random types. Each path collects free slots into CGEngine.m_arrEnableSlots,
 * picks one with RandSync and calls Active on that bug. Difficulty grows with m_nBugsCounter,
 * which shortens the delay or the bug life time.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

public class BugsManager 
{
	/**
	 * Bugs spawned since Start; shortens the spawn delay and, in story mode, the bug life time.
	 */
	static int m_nBugsCounter;
	static int m_nNewBugDelay;
	static int m_nTime;
	static int m_nTimeToNext = 0;
	static int m_nLifeTime = 0;
	/**
	 * Last ordinary type rolled, -1 until the first one; lets 20% of ordinary rolls repeat it.
	 */
	static int m_nLastType = -1;

	public static int  Start(int nNewBugsDelay, int lifeTime)
	{
		m_nNewBugDelay = nNewBugsDelay;
		m_nBugsCounter = 0;
		m_nTimeToNext = m_nNewBugDelay;
		m_nLifeTime = lifeTime;
		
		m_nTime = 0; //Story
		
		return 1;
	}
	
	public static void Update(int nDeltaTimeInMs)
	{
		// Nothing spawns after game over, and modes other than these three spawn nothing.
		if (CGEngine.m_bGameOver) return;
		
		if (CGEngine.m_nGameMode == CGEngine.eGameMode_Story)
			UpdateStory(nDeltaTimeInMs);
		else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival)
			UpdateSurvival(nDeltaTimeInMs);	
		else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Timed)
			UpdateTimed(nDeltaTimeInMs);		
	}
	
	public static void UpdateStory(int nDeltaTimeinMs)
	{
        int nType;
		 m_nTime += nDeltaTimeinMs;
		
		// A negative type means nothing is due at m_nTime.
		nType = CGEngine.m_LevelScenario.GetNearestType(m_nTime);
		
		if (nType >= 0)	
		{
			// Example: life 5000, step 200 and 10 bugs give 3000 ms; the result never drops below
			// 1000.
			int nLifeTime =  m_nLifeTime -  m_nBugsCounter*CGEngine.m_LevelScenario.m_nNextTimeLife;
			if (nLifeTime < 1000)
				nLifeTime = 1000;
		
			CGEngine.m_nEnableSlotsCounter = 0;
			// A slot is free only when both its blocked time and its active time are negative.
			for (int i = 0; i < 9; i++)
			{
				if (CGEngine.m_arrBugs[i].m_nBlockedTime < 0 && CGEngine.m_arrBugs[i].m_nTime < 0)
				{
					CGEngine.m_arrEnableSlots[CGEngine.m_nEnableSlotsCounter] = i;
					CGEngine.m_nEnableSlotsCounter++;
				}
			}
			
			// Returns before UpdateCurrentIndex, so the scenario index does not advance when no
			// slot is free.
			if (CGEngine.m_nEnableSlotsCounter == 0) return;
				
			
			CGEngine.m_LevelScenario.UpdateCurrentIndex();
			
			// nextInt(n) gives 0..n-1, an index into the free-slot list that is then mapped to the
			// real slot number.
			int nNr = RandSync.nextInt(CGEngine.m_nEnableSlotsCounter);
			nNr = CGEngine.m_arrEnableSlots[nNr];
			CGEngine.m_arrBugs[nNr].Active(nType, nLifeTime);
			m_nBugsCounter++;		
        }
	}
	
	public static void UpdateSurvival(int nDeltaTimeinMs)
	{
        int nType;
		 m_nTimeToNext -= nDeltaTimeinMs;
		
        if (m_nTimeToNext < 0)
        {
			
        	// The delay shrinks 1 ms per spawned bug, down to 300: a delay of 1000 after 200 bugs
        	// gives 800. The timer resets before the free-slot check, so a full board still waits
        	// one whole interval.
        	m_nTimeToNext = m_nNewBugDelay - (m_nBugsCounter*1);
			if (m_nTimeToNext < 300)
				m_nTimeToNext = 300;
			
			// get free slots
        	
			CGEngine.m_nEnableSlotsCounter = 0;
			for (int i = 0; i < 9; i++)
			{
				if (CGEngine.m_arrBugs[i].m_nBlockedTime < 0 && CGEngine.m_arrBugs[i].m_nTime < 0)
				{
					CGEngine.m_arrEnableSlots[CGEngine.m_nEnableSlotsCounter] = i;
					CGEngine.m_nEnableSlotsCounter++;
				}
			}
        	
			if (CGEngine.m_nEnableSlotsCounter == 0) return;
				
			
				int nNr = RandSync.nextInt(CGEngine.m_nEnableSlotsCounter);
				nNr = CGEngine.m_arrEnableSlots[nNr];
		
				
				// Survival odds: 10% special (frozen, big thief, rainbow, multicolour, drag and exploding
				// at 30/15/15/15/10/15%), 10% good, 80% ordinary types 1..4.
				int nR = RandSync.nextInt(100);
				if (nR < 10)
				{
					nR = RandSync.nextInt(100);
					if (nR < 30) 
						nType = CGBug.eType_Frozen;
					else if (nR < 45)
						nType = CGBug.eType_BigThief;
					else if (nR < 60)
						nType = CGBug.eType_RainbowThief;
					else if (nR < 75)
						nType = CGBug.eType_MultiColor;
					else if (nR < 85)
						nType = CGBug.eType_Drag;
					else 
						nType = CGBug.eType_ExplodingThief;
				}
				else if (nR < 20)
					nType = CGBug.eType_Good;
				else
				{
					nR = RandSync.nextInt(100);
					if (m_nLastType > 0 && nR < 20) // 20% same bug as last
						nType = m_nLastType;
					else
						nType = 1+ (nR % 4);
					
					m_nLastType = nType;
				}
				
				CGEngine.m_arrBugs[nNr].Active(nType, m_nLifeTime);
				m_nBugsCounter++;
				
				// Life time drops 2 ms per spawn until it is no longer above 1000.
				if (m_nLifeTime > 1000)
					m_nLifeTime-=2;
			}
	}
	
	public static void UpdateTimed(int nDeltaTimeinMs)
	{
        int nType;
		 m_nTimeToNext -= nDeltaTimeinMs;
		
        if (m_nTimeToNext < 0)
        {
			
        	// Same delay schedule and slot search as survival mode.
        	m_nTimeToNext = m_nNewBugDelay - (m_nBugsCounter*1);
			if (m_nTimeToNext < 300)
				m_nTimeToNext = 300;
			
			// get free slots
        	
			CGEngine.m_nEnableSlotsCounter = 0;
			for (int i = 0; i < 9; i++)
			{
				if (CGEngine.m_arrBugs[i].m_nBlockedTime < 0 && CGEngine.m_arrBugs[i].m_nTime < 0)
				{
					CGEngine.m_arrEnableSlots[CGEngine.m_nEnableSlotsCounter] = i;
					CGEngine.m_nEnableSlotsCounter++;
				}
			}
        	
			if (CGEngine.m_nEnableSlotsCounter == 0) return;
				
			
				int nNr = RandSync.nextInt(CGEngine.m_nEnableSlotsCounter);
				nNr = CGEngine.m_arrEnableSlots[nNr];
		
				
				// Timed odds: 5% special, 10% time thief, 10% good, 75% ordinary types 1..4.
				int nR = RandSync.nextInt(100);
				if (nR < 5)
				{
					nR = RandSync.nextInt(100);
					if (nR < 30) 
						nType = CGBug.eType_Frozen;
					else if (nR < 45)
						nType = CGBug.eType_BigThief;
					else if (nR < 60)
						nType = CGBug.eType_RainbowThief;
					else if (nR < 75)
						nType = CGBug.eType_MultiColor;
					else if (nR < 85)
						nType = CGBug.eType_Drag;
					else 
						nType = CGBug.eType_ExplodingThief;
				}
				else if (nR < 15)
					nType = CGBug.eType_TimeThief;
				else if (nR < 25)
					nType = CGBug.eType_Good;
				else
				{
					nR = RandSync.nextInt(100);
					if (m_nLastType > 0 && nR < 20) // 20% same bug as last
						nType = m_nLastType;
					else
						nType = 1+ (nR % 4);
					
					m_nLastType = nType;
				}
				
				CGEngine.m_arrBugs[nNr].Active(nType, m_nLifeTime);
				m_nBugsCounter++;
				
				// Timed mode shortens life time five times faster, 10 ms per spawn.
				if (m_nLifeTime > 1000)
					m_nLifeTime-=10;
			}
	}
}
