/*
 * Holds per-level counters as static state: time, score, lives, coins, combo progress and short
 * histories used by achievements. Reset must run before AddScore or AddColor, because it allocates
 * the colour and time arrays that those methods shift. AddScore also raises the best score for the
 * current game mode in CGUserCareer and checks timing achievements. AddColor detects three equal
 * colours in a row, awards coins, and starts a gift rain on the second match.
 */
package dormerix.project_gameplay;

public class CGLevelStats 
{
	public static int m_nTimeInMs, m_nTimeStatsInMs;	
	public static int m_nScore;
	public static int m_Lifes;
	public static int m_nCombo;
	public static int m_nCoins;		
	/**
	 * Running coin total, raised by AddCoins and overwritten by SetCoins, that drives the 500-coin
	 * achievement.
	 */
	public static int m_nFullGatheredCoins;
	public static String m_ScoreString;
	public static String m_CoinsString;
	/**
	 * The last three colours, newest at index 0; -1 marks an empty slot.
	 */
	public static int[] m_arrLastColors;
	
	/**
	 * Times of the last eight scoring events, newest at index 0, with -1 when empty.
	 */
	public static int[] m_arrLastTimes;	
	
	public static int m_nKillAllCounter;
	
	public static void Reset()
	{
		m_nTimeInMs = 0;
		m_nTimeStatsInMs = 0;
		m_nScore = 0;
		m_ScoreString = "0";
		m_Lifes = 3;
		
		m_nCombo = 0;
		m_nCoins = 0;
		m_CoinsString = "0";
		
		m_nFullGatheredCoins = 0;
		
		m_arrLastColors = new int[3];
		m_arrLastColors[0] = -1;
		m_arrLastColors[1] = -1;
		m_arrLastColors[2] = -1;	
		
		m_arrLastTimes = new int[8];
		for(int i=0;i<8;i++)	
		{
			m_arrLastTimes[i]=-1;
		}
		
		m_nKillAllCounter = 0;
	}
	
	public static void AddScore(int nAdd)
	{
		m_nScore = m_nScore + nAdd;	
		
		m_ScoreString = ""+m_nScore;
		
		// Survival keeps a single best score, while timed mode keeps one per
		// CGEngine.m_nCurrentTimedParam.
		if( CGEngine.m_nGameMode == CGEngine.eGameMode_Survival )
		{
			if( CGUserCareer.m_nBestSurvivalScore < m_nScore )
				CGUserCareer.m_nBestSurvivalScore = m_nScore;
		}
		else if( CGEngine.m_nGameMode == CGEngine.eGameMode_Timed )
		{
			if( CGUserCareer.m_nBestTimedScore[CGEngine.m_nCurrentTimedParam]< m_nScore )
				CGUserCareer.m_nBestTimedScore[CGEngine.m_nCurrentTimedParam] = m_nScore;
		}
		
		// While bullet time is active each score adds to the counter, and the sixth and every
		// later one completes TimeLord.
		if( CGEngine.m_nPowerupBulletTime > 0 )
		{
			CGEngine.m_nPowerupBulletTimeCounter++;
			if( CGEngine.m_nPowerupBulletTimeCounter >= 6 )
			{
				CGAchievements.completeAchievement( CGAchievements.eAchi_TimeLord );
			}
		}
		
		if( !CGAchievements.isAchievementCompleted( CGAchievements.eAchi_Faster ) )
		{
			// Shifts the history right by one slot, dropping the oldest, then stores the current
			// stats time at index 0.
			for(int k=6;k>=0;k--)
			{
				m_arrLastTimes[k+1]=m_arrLastTimes[k];
			}
			m_arrLastTimes[0] = m_nTimeStatsInMs;
			
			// Completes when eight scores fall within 3000 ms, e.g. [7] = 1000 and [0] = 3500
			// gives 2500. The > 0 test waits until all eight slots hold real times.
			if( m_arrLastTimes[7] > 0 &&  ( (m_arrLastTimes[0]-m_arrLastTimes[7])< 3000) )
			{
				CGAchievements.completeAchievement(CGAchievements.eAchi_Faster);
			}
			
		}
		
	}
	
	public static void SetScore(int nScore)
	{
		m_nScore = nScore;		
		m_ScoreString = ""+m_nScore;
	}	
	
	public static void AddCoins(int nAdd)
	{
		m_nCoins = m_nCoins + nAdd;	
		m_CoinsString = ""+m_nCoins;
		m_nFullGatheredCoins += nAdd;
		
		if( m_nFullGatheredCoins >= 500 )
			CGAchievements.completeAchievement( CGAchievements.eAchi_I_Need_Gifts);		
	}
	
	public static void SetCoins(int nCoins){
		m_nCoins = nCoins;
		m_CoinsString = ""+m_nCoins;
		
		// Unlike AddCoins, this also sets the gathered total to the given value.
		m_nFullGatheredCoins = nCoins;
	}
	
	public static void AddColor(int color)
	{
		m_arrLastColors[2] = m_arrLastColors[1];
		m_arrLastColors[1] = m_arrLastColors[0];
		m_arrLastColors[0] = color;
		
		// The new colour matches the two before it.
		if( m_arrLastColors[0] == m_arrLastColors[1] && m_arrLastColors[0] == m_arrLastColors[2] )
		{
			//killall
			m_arrLastColors[0] = -1;			
			m_arrLastColors[1] = -1;
			m_arrLastColors[2] = -1;
			m_nCombo++;		
			
			AddCoins(30);			
			
			CGEngine.m_nDisplayComboTime = 1;
			CGSoundSystem.Play(CGSoundSystemEnums.eCombo, false);
			
			///ACHIEVEMENTS
			CGAchievements.completeAchievement(CGAchievements.eAchi_ComboBoy);
			if( m_nKillAllCounter < 3 )
				m_nKillAllCounter++;
			
			// With the combo counter now 2 and no gift rain running, the rain starts and the combo
			// returns to 0.
			if( m_nCombo == 2 && !GiftRainGame.IsActive() ) 
			{
				//Start Gift Rain
				CGAchievements.completeAchievement( CGAchievements.eAchi_TrippleMan );
				GiftRainGame.Start();
				m_nCombo = 0;
			}
		}	
		else
		{
			// The combo clears only once three valid colours are held without all matching. After
			// a match (combo 1), colours 2 and 4 leave slot 2 at -1 and the combo stays; a third
			// colour 5 fills all slots and resets it.
			if( m_arrLastColors[0] >= 0 && m_arrLastColors[1] >= 0 && m_arrLastColors[2] >= 0 )
			{
				m_nCombo = 0;
			}
		}
	}
}
