/*
 * Models one bug that occupies a grid cell and can be tapped. Initialize loads the shared texture
 * tables once. Each instance then cycles through Active, repeated Step calls and Disactive, and
 * may be corked by Block. A negative m_nTime means the bug is inactive. A positive m_nBlockedTime
 * means it is corked, and that check wins over everything else in Step. CheckHit and CheckFlick
 * turn touches into score, coins, lives, level time and engine-wide effects, writing straight into
 * the static state of CGEngine and CGLevelStats.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class CGBug
{
	/**
	 * Type codes double as row indexes into m_Textures, and eType_Last (12) is the row count.
	 */
	public final static int		eType_Good = 0;
	public final static int		eType_Bad1 = 1;
	public final static int		eType_Bad2 = 2;
	public final static int		eType_Bad3 = 3;
	public final static int		eType_Bad4 = 4;
	public final static int		eType_Frozen = 5;
	public final static int		eType_BigThief = 6;
	public final static int		eType_RainbowThief = 7;	
	public final static int		eType_TimeThief = 8;
	public final static int		eType_MultiColor = 9;
	public final static int		eType_ExplodingThief = 10;
	public final static int		eType_Drag = 11;
	public final static int		eType_Last = 12;
	
	/**
	 * Indexed [type][frame] with 8 frames per type; all three tables stay null until Initialize
	 * runs.
	 */
	public static CGTexture[][]		m_Textures = null;
	public static CGTexture[]			m_FreezeTextures = null;
	public static CGTexture[]			m_BlockedTextures = null;

	/**
	 * Elapsed life in ms, or -1 while inactive; CheckHit and CheckFlick react only when it is
	 * above 0.
	 */
	public int					m_nType = eType_Drag;
	public int					m_nTime = -1;
	public int					m_nGridX;
	public int					m_nGridY;
	/**
	 * Lifetime in ms after which Step lets an unfrozen, undragged bug escape.
	 */
	public int					m_nFullTime = 2000;
	public float				m_fRealX;
	public float				m_fRealY;
	public float				m_fRealW;
	public float				m_fRealH;
	
	int							m_nDisactiveTime = -5000;
	int							m_nCurrentFrame;
	/**
	 * Freeze state is cleared by Active and Block, and also ends on its own after 4000 ms in Step.
	 */
	int							m_nFreezeTime;
	boolean						m_bFreeze;
	
	/**
	 * Drag position and the flick delta applied per 50 ms while m_bDragged is set.
	 */
	float						m_fDragX;
	float						m_fDragY;
	float						m_fDragDX;
	float						m_fDragDY;
	boolean						m_bDragged;
	int							m_nDragTime;
	
	/**
	 * Cork countdown in ms; -1 means not corked.
	 */
	int							m_nBlockedTime;
	int							m_nStartBlockedTime;

	/**
	 * Countdown in ms that only runs while above 0; Active and Reset disarm it with -1.
	 */
	int							m_nForceTimeToDisactive = -1;
	
	/**
	 * Taps still needed; Active sets 2 for the big thief and 1 for all other types.
	 */
	int							m_nTapToDie;
	
	public static void Initialize()
	{
		// File names are numbered 1 to 8, so each loop stores frame i in slot i-1.
		m_Textures = new CGTexture[eType_Last][8];
		
		int i;
		
		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_Good][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_1_"+i+".png");
		}
		
		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_Bad1][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_2_"+i+".png");
		}
		
		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_Bad2][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_3_"+i+".png");
		}
		
		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_Bad3][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_4_"+i+".png");
		}
		
		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_Bad4][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_5_"+i+".png");
		}
		
		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_Frozen][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_frozen_"+i+".png");
		}

		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_BigThief][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_big_thief_"+i+".png");
		}

		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_RainbowThief][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_rainbow_"+i+".png");
		}		
		
		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_TimeThief][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_time_"+i+".png");
		}
		
		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_MultiColor][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_multicolor_"+i+".png");
		}

		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_ExplodingThief][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_exploding_"+i+".png");
		}		
		
		for(i=1;i <= 8;i++)
		{
			m_Textures[eType_Drag][i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_immune_"+i+".png");
		}

		m_FreezeTextures = new CGTexture[8];
		for(i=1;i <= 8;i++)
		{
			m_FreezeTextures[i-1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_freeze_"+i+".png");
		}
		
		m_BlockedTextures = new CGTexture[4];
		m_BlockedTextures[0] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/CORC/cork_1.png");
		m_BlockedTextures[1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/CORC/cork_2.png");
		m_BlockedTextures[2] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/CORC/cork_3.png");
		m_BlockedTextures[3] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/CORC/cork_4.png");
	}

	/**
	 * Unlike Reset, leaves the drag, cork and countdown fields untouched.
	 */
	public void Init()
	{
		m_nTime = -1;
		m_nDisactiveTime = -1000000;
	}
	
	public void Reset()
	{
		m_nTime = -1;
		m_nDisactiveTime = -1000000;
		m_bDragged = false;
		m_nBlockedTime = -1;
		m_nForceTimeToDisactive = -1;
	}
	
	public void Active(int nType,int nFullTime)
	{
		m_nBlockedTime = -1;
		m_nForceTimeToDisactive = -1;
		m_nType = nType;
		m_bDragged = false;
		m_bFreeze = false;
		// Starting at 1 rather than 0 makes the bug tappable at once, since the hit tests require
		// m_nTime > 0.
		m_nTime = 1;
		m_nFullTime = nFullTime;
		m_nCurrentFrame = 0;
		m_nTapToDie = 1;
		if (m_nType == eType_BigThief)
			m_nTapToDie = 2;
	}

	public void Disactive()
	{
		m_bDragged = false;
		m_nTime = -1;
		m_nDisactiveTime = -1000 - RandSync.nextInt(9000);
	}

	public void SetFreeze()
	{
		m_bFreeze = true;
		m_nFreezeTime = 0;
	}

	/**
	 * Setting m_nTime to -1 makes the bug untappable while corked. It is not reactivated when the
	 * cork runs out.
	 */
	public void Block(int nTime)
	{
		m_nStartBlockedTime = nTime;
		m_nBlockedTime = nTime;
		m_nTime = -1;
		m_bDragged = false;
		m_bFreeze = false;
	}
	
	public void Step(int nDeltaTimeInMs)
	{
		// While corked, m_nTime does not advance, so the bug can neither escape nor animate.
		if (m_nBlockedTime > 0)
		{
			m_nBlockedTime -= nDeltaTimeInMs;
			if (m_nBlockedTime <= 0)
			{
				// The -1 sentinel stops the countdown, so the cork-out sound plays once.
				m_nBlockedTime = -1;
				CGSoundSystem.Play(CGSoundSystemEnums.eCorcOut,false);
			}
		}
		else
		if (m_nTime >= 0)
		{
			m_nTime += nDeltaTimeInMs;
		
			if (m_bDragged)
			{
				m_nDragTime += nDeltaTimeInMs;
				// The offset grows by the flick delta every 50 ms. For example, after 100 ms with
				// fDX = 10 the bug sits 20 px right of its cell.
				float fT = m_nDragTime/50.0f;
				
				m_fDragX = m_fRealX+m_fDragDX*fT;
				m_fDragY = m_fRealY+m_fDragDY*fT;
				
				// Removes the bug once it has fully left the top, right (x > 800) or left edge.
				if (m_fDragY < -m_fRealH || m_fDragX > 800 || m_fDragX < -m_fRealW)
				{
					Disactive();
				}
			}
			else
			{
				if (!m_bFreeze && !m_bDragged && m_nTime > m_nFullTime)
				{
					Disactive();

					// In survival, only Bad1 to Bad4 bugs that escape cost a life. Losing the last
					// life with a score of 0 also completes achievement 10.
					if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival)
					{
						if (m_nType >= eType_Bad1 && m_nType <= eType_Bad4)
						{
							CGLevelStats.m_Lifes--;

							if (CGLevelStats.m_Lifes == 0)
							{
								if (CGLevelStats.m_nScore == 0)
									CGAchievements.completeAchievement(CGAchievements.eAchi_Anyone_Out_There);

								CGEngine.EventLost(true);
							}
						}
					}
					else
					if (CGEngine.m_nGameMode == CGEngine.eGameMode_Timed)
					{
						// In timed mode, any escaping bug other than the good one costs 2000 ms. The
						// level time is then held at 1 so it never reaches 0 or below here.
						if (m_nType != eType_Good)
						{
							CGEngine.m_nCurrentLevelTime -= 2000;
							GiftScore.NewGifts(GetCenterX(),GetCenterY(),-1);

							if (CGEngine.m_nCurrentLevelTime <= 0)
							{
								CGEngine.m_nCurrentLevelTime = 1;
							}
						}
					}
				}
			
				// If this countdown expires, the bug pays out as if hit, and the return skips the
				// frame update.
				if (m_nForceTimeToDisactive > 0)
				{
					m_nForceTimeToDisactive -= nDeltaTimeInMs;
				
					if (m_nForceTimeToDisactive <= 0)
					{
						// > Hit
						Disactive();
						
						CGHit.NewHit(1,GetCenterX(),GetCenterY());
						
						CGLevelStats.AddScore(1);
						CGLevelStats.AddCoins(1);
						
						GiftScore.NewGifts(GetCenterX(),GetCenterY(),2);
						
						return;
					}
				}
			
				if (!m_bFreeze)
				{
					// Frames rise 0 to 7 over the first quarter, hold at 7 for the middle half,
					// then fall over the last quarter. With m_nFullTime = 2000, nTime1 is 500:
					// time 250 gives frame 4, time 1000 gives 7, and time 1750 gives 7 - 4 = 3.
					int nTime1 = m_nFullTime/4;
					if (m_nTime < nTime1)
					{
						m_nCurrentFrame = (int)(m_nTime*8.0f/nTime1);
						m_nCurrentFrame %= 8;
					}
					else
					if (m_nTime < 3*nTime1)
					{
						m_nCurrentFrame = 7;
					}
					else
					{
						m_nCurrentFrame = (int)((m_nTime-nTime1*3)*8.0f/nTime1);
						m_nCurrentFrame = 7-m_nCurrentFrame;
						// At time 2000 the raw value is 8, so 7 - 8 = -1 is clamped to 0.
						if (m_nCurrentFrame < 0)
							m_nCurrentFrame = 0;
						m_nCurrentFrame %= 8;
					}
				}
				else
				{
					// While frozen, the bug only opens and then holds frame 7; m_nTime keeps
					// counting, but the escape check above skips frozen bugs.
					int nTime1 = m_nFullTime/4;
					if (m_nTime < nTime1)
					{
						m_nCurrentFrame = (int)(m_nTime*8.0f/nTime1);
						m_nCurrentFrame %= 8;
					}
					else
						m_nCurrentFrame = 7;
				
					m_nFreezeTime += nDeltaTimeInMs;
					
					if (m_nFreezeTime > 4000)
					{
						m_bFreeze = false;
						m_nFreezeTime = 0;
						
						// Thawing jumps to the start of the closing quarter. With m_nFullTime =
						// 2000 that is time 1500, so the bug escapes about 500 ms later.
						m_nTime = 3*m_nFullTime/4;
					}
				}
			}
		}
	}

	public void Render()
	{
		// A corked bug has m_nTime = -1, so it is drawn here and then leaves at the next check.
		if (m_nBlockedTime > 0)
			CGEngineRenderer.RenderBug(this);
	
		if (m_nTime < 0)
			return;

		if (!m_bDragged)
			CGEngineRenderer.RenderBug(this);
		else
			CGEngineRenderer.RenderDraggedBug(this);
	}
	
	public float GetCenterX()
	{
		return m_fRealX+m_fRealW/2.0f;
	}
	
	/**
	 * The 30-pixel downward offset matches the hit centre used by CheckHit and CheckFlick.
	 */
	public float GetCenterY()
	{
		return m_fRealY+m_fRealH/2.0f+30.0f;
	}
	
	/**
	 * Tests a 128x128 square centred on the bug. It returns true for any active bug inside it,
	 * even a drag bug that ignores the tap, so that touch is reported as handled.
	 */
	public boolean CheckHit(float fMouseX,float fMouseY)
	{
		float fCX = m_fRealX+m_fRealW/2.0f;
		float fCY = m_fRealY+m_fRealH/2.0f+30.0f;
		
		float fD = 64;
		
		if (m_nTime > 0 && fMouseX >= fCX-fD && fMouseX <= fCX+fD && fMouseY >= fCY-fD && fMouseY <= fCY+fD)
		{
			if (m_nType == eType_Good)
			{
				// > Hit
				Disactive();
				CGSoundSystem.Play(CGSoundSystemEnums.eTapGood,false);
				CGHit.NewHit(0,fCX,fCY);
				
				CGLevelStats.AddColor(1000000);

				CGAchievements.completeAchievement(CGAchievements.eAchi_Oups);

				// Tapping the good bug costs 2000 ms in timed mode and a life in every other mode.
				// An escape, by contrast, costs a life only in survival.
				if (CGEngine.m_nGameMode == CGEngine.eGameMode_Timed)
				{
					CGEngine.m_nCurrentLevelTime -= 2000;
					GiftScore.NewGifts(fCX,fCY,-1);

					if (CGEngine.m_nCurrentLevelTime <= 0)
						CGEngine.m_nCurrentLevelTime = 1;
				}
				else
				{
					CGLevelStats.m_Lifes--;

					if (CGLevelStats.m_Lifes == 0)
					{
						if (CGLevelStats.m_nScore == 0)
							CGAchievements.completeAchievement(CGAchievements.eAchi_Anyone_Out_There);

						CGEngine.EventLost(true);
					}
				}
			}
			else
			if (m_nType == eType_Drag)
			{
				// > Taps do nothing; this bug is only removed by a flick
			}
			else
			if (m_nType == eType_Frozen)
			{
				// > Hit
				Disactive();
				CGSoundSystem.Play(CGSoundSystemEnums.eTapFrozen,false);
				CGHit.NewHit(0,fCX,fCY);
				
				CGEngine.FreezeAll();

				CGLevelStats.AddScore(1);
				CGLevelStats.AddCoins(4);
				
				GiftScore.NewGifts(fCX,fCY,4);
			}
			else
			if (m_nType == eType_BigThief)
			{
				CGSoundSystem.Play(CGSoundSystemEnums.eTapThief,false);
			
				// The first tap on a big thief only lowers the count; the second removes it and
				// pays out.
				if (m_nTapToDie == 2)
					m_nTapToDie = 1;
				else
				{
					// > Hit
					Disactive();
					CGHit.NewHit(0,fCX,fCY);

					CGLevelStats.AddScore(1);
					CGLevelStats.AddCoins(4);
					
					GiftScore.NewGifts(fCX,fCY,4);
				}
			}
			else
			if (m_nType == eType_RainbowThief)
			{
				// > Hit
				Disactive();
				CGSoundSystem.Play(CGSoundSystemEnums.eTapRainbow,false);
				CGHit.NewHit(0,fCX,fCY);
				
				CGEngine.ChangeColorAll();

				CGLevelStats.AddScore(1);
				CGLevelStats.AddCoins(4);
				
				GiftScore.NewGifts(fCX,fCY,4);
			}
			else
			if (m_nType == eType_TimeThief)
			{
				// > Hit
				Disactive();
				CGSoundSystem.Play(CGSoundSystemEnums.eTapTime,false);
				CGHit.NewHit(0,fCX,fCY);
				
				CGEngine.m_nCurrentLevelTime += 5000;
				
				CGLevelStats.AddScore(1);
				CGLevelStats.AddCoins(4);
				
				GiftScore.NewGifts(fCX,fCY,4);
			}
			else
			if (m_nType == eType_MultiColor)
			{
				// > Hit
				Disactive();
				CGSoundSystem.Play(CGSoundSystemEnums.eTapNormal,false);
				CGHit.NewHit(0,fCX,fCY);
				
				// Feeds back the first entry of the recent-colour list.
				int nColor = CGLevelStats.m_arrLastColors[0];
				CGLevelStats.AddColor(nColor);

				CGLevelStats.AddScore(1);
				CGLevelStats.AddCoins(4);
				
				GiftScore.NewGifts(fCX,fCY,4);
			}
			else
			if (m_nType == eType_ExplodingThief)
			{
				// > Hit
				Disactive();
				CGSoundSystem.Play(CGSoundSystemEnums.eTapExpl,false);
				CGHit.NewHit(1,fCX,fCY);
				
				CGEngine.KillNeighboursAll(m_nGridX, m_nGridY);
				
				CGLevelStats.AddScore(1);
				CGLevelStats.AddCoins(4);
				
				GiftScore.NewGifts(fCX,fCY,4);
			}			
			else
			{
			
				// > Hit
				Disactive();
				// Plain bad bugs, and any type not handled above, end here; a frozen one gets a
				// different hit effect and sound.
				if (m_bFreeze)
				{
					CGHit.NewHit(2,fCX,fCY);
					CGSoundSystem.Play(CGSoundSystemEnums.eTapIce,false);
				}
				else
				{
					CGHit.NewHit(0,fCX,fCY);
					CGSoundSystem.Play(CGSoundSystemEnums.eTapNormal,false);
				}
					
					
				// > Add Points
				if (m_nType >= eType_Bad1 && m_nType <= eType_Bad4)
					CGLevelStats.AddColor(m_nType);

				CGLevelStats.AddScore(1);
				CGLevelStats.AddCoins(3);
				
				GiftScore.NewGifts(fCX,fCY,2);
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns false for every type except a drag bug not yet thrown, so other bugs ignore flicks.
	 */
	public boolean CheckFlick(float fMouseX,float fMouseY,float fDX,float fDY)
	{
		float fCX = m_fRealX+m_fRealW/2.0f;
		float fCY = m_fRealY+m_fRealH/2.0f+30.0f;
		
		float fD = 64;
		
		if (m_nTime > 0 && fMouseX >= fCX-fD && fMouseX <= fCX+fD && fMouseY >= fCY-fD && fMouseY <= fCY+fD)
		{
			if (m_nType == eType_Drag && !m_bDragged)
			{
				// > Hit

				CGSoundSystem.Play(CGSoundSystemEnums.eTapImmune,false);
				
				CGLevelStats.AddScore(1);
				CGLevelStats.AddCoins(4);

				GiftScore.NewGifts(fCX,fCY,4);
				
				// The hundredth flicked drag bug completes the achievement.
				CGAchievements.m_nCurrentImmuneThiefs++;
				if (CGAchievements.m_nCurrentImmuneThiefs >= 100)
					CGAchievements.completeAchievement(CGAchievements.eAchi_Pull_Him_Out);

				// From now on Step moves the bug from its cell by the flick delta instead of
				// ageing it toward escape.
				m_bDragged = true;
				m_fDragDX = fDX;
				m_fDragDY = fDY;
				m_nDragTime = 0;
			}
			else
				return false;	
		
			return true;
		}
		
		return false;
	}
	
}
