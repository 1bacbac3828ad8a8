/*
 * Draws the in-game overlay each frame from the shared engine and level-stats values: score
 * against a mode-dependent target, coins, a clock, remaining lives, kill-all charges, the enabled
 * state of three powerup buttons and a flashing combo image. The constructor loads the layout,
 * caches the three text fields and preloads the life and combo textures. onUpdate only reads game
 * state, while onTouchUpAction starts powerups or opens the pause screen. Pausing, by button or by
 * back, sets CGEngine.m_bPause and creates a LevelPauseScreen whose parent is this HUD.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.GiftRainGame;
import dormerix.project_gameplay.KillAllGame;

// Screen displayed during game 
public class HudScreen extends UIScreen
{
	public static final int ID_IMAGE_KILL1					= 10;
	public static final int ID_IMAGE_KILL2					= 11;
	public static final int ID_IMAGE_KILL3					= 12;
	
	public static final int ID_BUTTON_POWERUP1				= 122;
	public static final int ID_BUTTON_POWERUP2				= 120;
	public static final int ID_BUTTON_POWERUP3				= 121;
	
	public static final int ID_BUTTON_PAUSE					= 101; 
	
	public static final int ID_IMAGE_LIFES					= 4;
	
	public static final int ID_IMAGE_COMBO					= 50;
	
	public static final int ID_STATIC_COINS					= 210;
	public static final int ID_STATIC_TIME					= 211;
	public static final int ID_STATIC_SCORE					= 212;
	
	/**
	 * Indexed by life count minus one: lives_1, lives_2, lives_3.
	 */
	CGTexture[] m_LifeTextures = null;
	/**
	 * Two frames that onUpdate alternates while a combo is displayed.
	 */
	CGTexture[] m_ComboTextures = null;
	UIStaticText m_Result = null;
	UIStaticText m_Coins = null;
	UIStaticText m_Time = null;
	
    // Constructor
	public HudScreen()
	{
		super();

		// Set modal screen
		m_nModalScreen = 0;
		
		SetAlignment(3);
		
		// Init
		loadFromFile("/hud_view.lrs");
		
		// Fields are looked up once and cached here; onUpdate writes to them every frame.
		m_Result = (UIStaticText) findByID(ID_STATIC_SCORE);
		if (m_Result != null)
		{
			m_Result.setAlignment(3);
			m_Result.SetFontID(0);
			m_Result.setFontSize(40f);	
			m_Result.setText(CGLevelStats.m_ScoreString);
		}
		
		m_Coins = (UIStaticText) findByID(ID_STATIC_COINS);
		if (m_Coins != null)
		{
			m_Coins.setAlignment(6);
			m_Coins.SetFontID(0);
			m_Coins.setFontSize(38f);	
			m_Coins.setText(CGLevelStats.m_CoinsString);
		}
		
		m_Time = (UIStaticText) findByID(ID_STATIC_TIME);
		if (m_Time != null)
		{
			m_Time.setAlignment(6);
			m_Time.SetFontID(0);
			m_Time.setFontSize(35f);	
		}
		
		// Textures are loaded once here so onUpdate only swaps references.
		m_LifeTextures = new CGTexture[3];
		m_LifeTextures[0] = TextureManager.AddTexture("/menu/lives_1.png");
		m_LifeTextures[1] = TextureManager.AddTexture("/menu/lives_2.png");
		m_LifeTextures[2] = TextureManager.AddTexture("/menu/lives_3.png");
		
		m_ComboTextures = new CGTexture[2];
		m_ComboTextures[0] = TextureManager.AddTexture("/menu/combo1.png");
		m_ComboTextures[1] = TextureManager.AddTexture("/menu/combo2.png");
		
		// Fade through black
		SetTransition(eTransitionType_Black, eTransitionType_Black, 500);
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		// Result (story, survival, otherwise timed)
		if (CGEngine.m_nGameMode == CGEngine.eGameMode_Story) 
		{
			// Score is shown as current/target. The target is the level goal in story, the best
			// survival score in survival, and otherwise the best timed score for the current timed
			// parameter.
			m_Result.setText(ApplicationData.defaultFont.encodeDynamicString(CGLevelStats.m_ScoreString + "/" + CGEngine.m_nCurrentLevelScoreNeeded));
		} else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival) 
		{
			m_Result.setText(ApplicationData.defaultFont.encodeDynamicString(CGLevelStats.m_ScoreString + "/" + CGUserCareer.m_nBestSurvivalScore));
		} else 
		{
			m_Result.setText(ApplicationData.defaultFont.encodeDynamicString(CGLevelStats.m_ScoreString + "/" + CGUserCareer.m_nBestTimedScore[CGEngine.m_nCurrentTimedParam]));
		}
		
		// Coins
		{
	        m_Coins.setText(ApplicationData.defaultFont.encodeDynamicString(CGLevelStats.m_CoinsString));
		}
		
		// Time
		if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival)
		{
			// Survival shows the play time from m_nTimeStatsInMs; every other mode shows
			// m_nCurrentLevelTime instead.
			String str = ApplicationData.defaultFont.encodeDynamicString(Utils.formatTimeAsc(CGLevelStats.m_nTimeStatsInMs));
	        m_Time.setText(str);		        
		} else
		{
			String str = ApplicationData.defaultFont.encodeDynamicString(Utils.formatTimeAsc(CGEngine.m_nCurrentLevelTime));
	        m_Time.setText(str);			        
		}
		
		// Current life
		if (CGLevelStats.m_Lifes > 0 && CGEngine.m_nGameMode != CGEngine.eGameMode_Timed)
		{
			// Shown only outside timed mode with lives left; a count above 3 matches no branch and
			// keeps the previous texture.
			findByID(ID_IMAGE_LIFES).setVisible(true);
			if (CGLevelStats.m_Lifes == 3) ((UIImage) findByID(ID_IMAGE_LIFES)).setTexture(m_LifeTextures[2]); else
			if (CGLevelStats.m_Lifes == 2) ((UIImage) findByID(ID_IMAGE_LIFES)).setTexture(m_LifeTextures[1]); else
			if (CGLevelStats.m_Lifes == 1) ((UIImage) findByID(ID_IMAGE_LIFES)).setTexture(m_LifeTextures[0]); 
		} else
		{
			findByID(ID_IMAGE_LIFES).setVisible(false);
		}
		
		// Powerups
		{
			// This first setting is overridden just below, where the kill-all button also needs no
			// kill-all or gift-rain game running.
			findByID(ID_BUTTON_POWERUP1).setActive(CGLevelStats.m_nKillAllCounter > 0);
			
			// One charge icon per stored kill-all, up to three; a counter of 2 shows KILL1 and
			// KILL2.
			findByID(ID_IMAGE_KILL1).setVisible(CGLevelStats.m_nKillAllCounter >= 1);
			findByID(ID_IMAGE_KILL2).setVisible(CGLevelStats.m_nKillAllCounter >= 2);
			findByID(ID_IMAGE_KILL3).setVisible(CGLevelStats.m_nKillAllCounter >= 3);
			
			if (CGLevelStats.m_nKillAllCounter > 0 && KillAllGame.IsActive() == false && GiftRainGame.IsActive() == false)
			{
				findByID(ID_BUTTON_POWERUP1).setActive(true);
			} else
			{
				findByID(ID_BUTTON_POWERUP1).setActive(false);
			}
			
			// Active only with enough coins and no other powerup running
			if (CGLevelStats.m_nCoins >= CGEngine.m_nPowerup1_Price && KillAllGame.IsActive() == false && GiftRainGame.IsActive() == false)
				findByID(ID_BUTTON_POWERUP3).setActive(true);
			else findByID(ID_BUTTON_POWERUP3).setActive(false);
			
			// Active only with enough coins and bullet time not running
			if (CGLevelStats.m_nCoins >= CGEngine.m_nPowerup2_Price) 
			{
				// A negative m_nPowerupBulletTime counts as idle; at zero or above the button
				// stays off even with enough coins.
				if (CGEngine.m_nPowerupBulletTime < 0) findByID(ID_BUTTON_POWERUP2).setActive(true);
				else findByID(ID_BUTTON_POWERUP2).setActive(false);
			}
			else
			{	
				findByID(ID_BUTTON_POWERUP2).setActive(false);
			}

		}
		
		// Combo!
		if (CGEngine.m_nDisplayComboTime > 0)
		{
			findByID(ID_IMAGE_COMBO).setVisible(true);
			// The image flips every 250 of the counter: 1200 % 500 = 200 shows combo1, 1300 % 500
			// = 300 shows combo2.
			if (((CGEngine.m_nDisplayComboTime % 500)) < 250)
				((UIImage) findByID(ID_IMAGE_COMBO)).setTexture(m_ComboTextures[0]);
			else ((UIImage) findByID(ID_IMAGE_COMBO)).setTexture(m_ComboTextures[1]);
		} else 
		{
			findByID(ID_IMAGE_COMBO).setVisible(false);
		}
	}
	
	// Handle messages
	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bResult = true;
		
		if (nID == ID_BUTTON_PAUSE) 
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// Go modal
			SetNextScreen(new LevelPauseScreen());
			// The engine is paused before the HUD closes. The pause screen gets this HUD as parent
			// through GetNextScreen, which is why SetNextScreen has to come first.
			CGEngine.m_bPause = true;
			GetNextScreen().setParent(this);
			
			readyForClose = true;
		} else
		if (nID == ID_BUTTON_POWERUP1)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.ePowerup1, false);
			// Kill-all spends one stored charge; the other two powerups deduct nothing in this
			// handler.
			KillAllGame.Start();
			CGLevelStats.m_nKillAllCounter--;
		} else
		if (nID == ID_BUTTON_POWERUP2)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.ePowerup2, false);
			CGEngine.SetPowerup_BulletTime();
		} else
		if (nID == ID_BUTTON_POWERUP3)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.ePowerup3, false);
			CGEngine.SetPowerup_BigGift();
		} else
		bResult = false;
		
		return bResult;
	}
	
	@Override
	public void onBack()
	{
		CGEngine.m_bPause = true;
		// Back pauses like the pause button, but also makes the pause screen current at once and
		// clears the pending next screen.
		UIScreen.SetNextScreen(new LevelPauseScreen());
		UIScreen.GetNextScreen().setParent(this);
		readyForClose = true;
		UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;
	}
}
