/*
 * Holds global application state in static fields and drives the main loop. startApp creates the
 * AppCanvas, starts the timer and calls loadApp, which reads settings, loads fonts and the
 * language pack, and picks the first screen. After that, each Step call advances time, updates and
 * draws the game and the current UIScreen, drains the key and touch queues from MsgManager,
 * handles back presses and screen changes, and sometimes restarts the music. pauseApp, resumeApp,
 * quitApp and destroyApp switch the pause flags that Step checks and save the player data.
 */
package dormerix.core;

import android.app.Activity;

import dormerix.core_gui.UIScreen;
import dormerix.font.CGFont;
import dormerix.gameplay.Game;
import dormerix.gameplay.ObjectsCache;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.LanguageScreen;
import dormerix.project_gui.Logo0Screen;
import dormerix.system.Options;
import dormerix.system.Platform;

import com.mitevik.santabash.R;

import java.util.Random;
import java.util.Vector;

public class ApplicationData {
	/**
	 * These action codes are the values AppCanvas sends to MsgManager. They match the game action
	 * numbers of the classic mobile Canvas API, so results from getGameAction fit alongside them.
	 */
	public static final int UP = 1;

	public static final int LEFT = 2;

	public static final int RIGHT = 5;

	public static final int DOWN = 6;

	public static final int FIRE = 8;
	
	public static final int	GAME_A			= 9;
	public static final int	GAME_B			= 10;
	public static final int	GAME_C			= 11;
	public static final int	GAME_D			= 12;
	
	/**
	 * One bit per action, so several held actions can be combined in one int. For example
	 * FIRE_PRESSED = 1 << 8 = 256 and UP_PRESSED = 1 << 1 = 2, which ORed together give 258.
	 */
	public static final int					UP_PRESSED				= 1 << UP;

	public static final int					LEFT_PRESSED			= 1 << LEFT;

	public static final int					RIGHT_PRESSED			= 1 << RIGHT;

	public static final int					DOWN_PRESSED			= 1 << DOWN;

	public static final int					FIRE_PRESSED			= 1 << FIRE;

	public static final int	GAME_A_PRESSED = 1 << GAME_A;
	public static final int	GAME_B_PRESSED = 1 << GAME_B;
	public static final int	GAME_C_PRESSED = 1 << GAME_C;
	public static final int	GAME_D_PRESSED = 1 << GAME_D;
	
	/**
	 * These are character codes: 42 is '*', 35 is '#', and 48 to 57 are '0' to '9'.
	 */
	public static final int				KEY_STAR				= 42;

	public static final int				KEY_POUND				= 35;

	public static final int				KEY_NUM0					= 48;

	public static final int				KEY_NUM1					= 49;

	public static final int				KEY_NUM2					= 50;

	public static final int				KEY_NUM3					= 51;

	public static final int				KEY_NUM4					= 52;

	public static final int				KEY_NUM5					= 53;

	public static final int				KEY_NUM6					= 54;

	public static final int				KEY_NUM7					= 55;

	public static final int				KEY_NUM8					= 56;

	public static final int				KEY_NUM9					= 57;

	public static final long			STAMP_SIZE_MILLI			= 150;

	public static boolean					Enable_Flares;

	public static boolean					Enable_Shadows;

	public static boolean					Enable_Smokes;

	// ------------- Glu Upsell, Demo ---------
	public static boolean					upSellEnabled			= false;

	public static String					upSellURL				= null;

	public static boolean					demoEnabled				= false;

	public static boolean					demoExpired				= false;

	public static boolean					demoTimeLimited			= false;

	public static boolean					demoLevelLimited		= false;

	public static String					demoURL					= null;

	/**
	 * A value of -1 counts as already used up. If a time-limited or level-limited demo is enabled
	 * while these are still -1, the first checkDemoExpired call sets them to 0 and marks the demo
	 * expired.
	 */
	public static int						demoTimeLeft			= -1;

	public static int						demoLevelsLeft			= -1;

	public static boolean					needDefaultLanguage		= true;

	/**
	 * Set by the constructor, so getApplicationData returns the most recently built instance.
	 */
	public static ApplicationData			instance;

	private static Random					rnd						= new Random();

	public static int						screenWidth;

	public static int						screenHeight;

	public static boolean					modeFirstFrame			= true;

	/**
	 * Only Step writes this, and it skips the write while an incoming call is flagged.
	 */
	public static long						m_deltaTime				= 0;								// time between
																// app ticks in
																// miliseconds

	public static boolean					smsPremiumEnabled		= false;

	private static boolean upKeyPressed = false;

	private static boolean downKeyPressed = false;

	private static boolean leftKeyPressed = false;

	private static boolean rightKeyPressed = false;

	private static boolean fireKeyPressed = false;

	private static boolean upTouchKeyPressed = false;

	private static boolean downTouchKeyPressed = false;

	private static boolean leftTouchKeyPressed = false;

	private static boolean rightTouchKeyPressed = false;

	public static String					Midlet_Version			= "1.0";

	public static boolean					isTouchScreen			= false;

	public static boolean					m_bAppBlocked			= false;

	public static long					m_nAppBlockedStartTime	= 0;

	public static CGFont					defaultFont				= null;
	public static CGFont hudFont = null;

	public static LanguagePack				lp						= null;

	public static Game						game					= null;

	public static AppCanvas					gameCanvas				= null;						
	
	public final static int	GAME_MODE_MAIN_MENU		= 3;
	public final static int	GAME_MODE_IN_GAME= 4;

	public static int generalGameMode = GAME_MODE_MAIN_MENU;

	public static boolean					Disable_Vibration		= true;

	public static int						SoftButton1_Code		= 0;

	public static int						SoftButton2_Code		= 0;

	public static boolean					Enable_Multilang;

	public static boolean					Enable_SplashRescalling;


	public static boolean					m_bDestroyApp			= false;

	public static boolean					freezeNetworkGame		= false;

	private static Vector							landscapeLinedText		= new Vector();

	// time
	private long							previousTime;

	/**
	 * Reset to 0 by startGameTimer, by the first frame of Step and by each paused or interrupted
	 * Step. Otherwise it grows by each frame's delta.
	 */
	private long timeAccumulator;

	public boolean gameIsContinued = false;

	private boolean firstTimeInit = true;

	private boolean incomingCall = false;

	private boolean pauseApp = false;

	public boolean getPauseApp() {
		return pauseApp;
	}

	/**
	 * Counts Step calls. Step restarts the music through checkMusic every 2000 ticks.
	 */
	public long								m_nAppTickNr			= 0;

	private boolean							gameRunning				= false;			// true
																														// if
																														// game
																														// is
																														// running

	public long								m_nStats_PrevTime		= 0;
	/**
	 * Frames counted in the current window of at least one second. The count is copied to
	 * m_nStats_FPS when the window closes. Because m_nStats_PrevTime starts at 0, the first Step
	 * closes a window at once and reports 1 FPS.
	 */
	public int								m_nStats_CurrFrame		= 0;
	public int								m_nStats_FPS			= 0;

	public static long getAppTime() {
		return System.currentTimeMillis();
	}

	// this is required to have a accessor for the instance
	public ApplicationData() {
		instance = this;
	}

	public static boolean isInGameMode() {
		return generalGameMode == GAME_MODE_IN_GAME;
	}

	public static void setGameMode() {
		generalGameMode = GAME_MODE_IN_GAME;
	}

	public static boolean isMainMenuMode() {
		return generalGameMode == GAME_MODE_MAIN_MENU;
	}

	public static void setMainMenuMode() {
		CGSoundSystem.PlayMusic( R.raw.mainmenu);
		generalGameMode = GAME_MODE_MAIN_MENU;
	}

	/**
	 * Picks the track by Platform.m_bHiMusic: mainmenu when it is true, mainmenu_midi when it is
	 * false.
	 */
	public static void PlayMusicMenu()
	{
			if (Platform.m_bHiMusic == true)
			  CGSoundSystem.PlayMusic( R.raw.mainmenu);	
			else
			  CGSoundSystem.PlayMusic( R.raw.mainmenu_midi);
	}		

	public static void PlayMusicInGame()
	{
		
		if (Platform.m_bHiMusic == true)
		  CGSoundSystem.PlayMusic( R.raw.mainmenu);
		else
		  CGSoundSystem.PlayMusic( R.raw.mainmenu_midi);
	}		
	

	public static Activity	m_AppActivity	= null;

	public static ApplicationData getApplicationData() {
		return instance;
	}

	public boolean isInGame() {
		return gameRunning;
	}

	/**
	 * Returns defaultFont for 0, hudFont for 1 and null for any other id. Either font is also null
	 * until loadFonts has run.
	 */
	public static CGFont getFontByID(int font_type) {
		CGFont result = null;

		switch (font_type) {
		case 0:
			result = defaultFont;
			break;
		case 1:
			result = hudFont;			
        break;
		}

		return result;
	}

	public static Game getGame() {
		return game;
	}

	public void startGameTimer() {
		Log.DEBUG_LOG(2, "ApplicationData.startGameTimer");

		previousTime = System.currentTimeMillis();
		timeAccumulator = 0;

		gameRunning = true;
	}

	public void continueGame() {
		Log.DEBUG_LOG(2, "ApplicationData.continueGame");

		gameIsContinued = true;
	}

	public static void askForDefaultLanguage() {
	}

	public static void askForSoundMasterSwitch() {
		Log.DEBUG_LOG(16, "ApplicationData.askForSoundMasterSwitch");
	}

	public static void showLoadingSplash() {
	}

	/**
	 * Each feature is turned back off when its URL property is missing, so an enabled flag always
	 * comes with a non-null URL. Because getProperty returns null for every name, all four flags
	 * end up false.
	 */
	public void checkGLUReqs() {
		final String Glu_Upsell_Enabled = "Glu-Upsell-Enabled";
		final String Glu_Upsell_URL = "Glu-Upsell-URL";
		final String Glu_Demo_Enabled = "Glu-Demo-Enabled";
		final String Glu_Demo_URL = "Glu-Demo-URL";

		// check for upsell req
		upSellEnabled = getApplicationData().checkBooleanProperty(
				Glu_Upsell_Enabled, false);
		if (upSellEnabled) {
			upSellURL = getApplicationData().checkStringProperty(
					Glu_Upsell_URL, null);
			if (upSellURL == null)
				upSellEnabled = false;
		}

		// check for demo req
		demoEnabled = getApplicationData().checkBooleanProperty(
				Glu_Demo_Enabled, false);
		if (demoEnabled) {
			demoURL = getApplicationData().checkStringProperty(Glu_Demo_URL,
					null);
			if (demoURL == null)
				demoEnabled = false;
		}
	}

	// load all resources necessary for an user menu interaction
	public void loadApp() {
		// preload menu resources
		ObjectsCache.initializeMenuResources();
		
		// Settings are read here with their defaults before Options.readConfigurationFromStore
		// runs.
		Log.DEBUG_LOG(2, "ApplicationData.firstTimeInit");

		final String FIT_BACKGROUND_PROP = "FitSplashToView";
		ApplicationData.Enable_SplashRescalling = getApplicationData()
				.checkBooleanProperty(FIT_BACKGROUND_PROP, false);

		// get sms properties
		smsPremiumEnabled = getApplicationData().checkBooleanProperty(
				"EnablePremiumSMS", false);
		
		CGSoundSystemEnums.initialize();

		Enable_Flares = getApplicationData().checkBooleanProperty(
				"EnableFlares", false);
		Enable_Shadows = getApplicationData().checkBooleanProperty(
				"EnableShadows", false);
		Enable_Smokes = getApplicationData().checkBooleanProperty(
				"EnableSmokes", false);
		Enable_Multilang = getApplicationData().checkBooleanProperty(
				"EnableMultilanguage", true);

		// read softkey codes
		SoftButton1_Code = getApplicationData().checkIntegerProperty(
				"SoftButton1_Code", -6);
		SoftButton2_Code = getApplicationData().checkIntegerProperty(
				"SoftButton2_Code", -7);

		Options.readConfigurationFromStore();

		// gameCanvas has to exist at this point, which startApp makes sure of by creating it
		// before it calls loadApp.
		screenWidth = gameCanvas.getWidth();
		screenHeight = gameCanvas.getHeight();

		getApplicationData().readFromStore();

		// Must run before the check below, because lp is created inside loadLanguages.
		getApplicationData().initFontAndLanguage();

		ApplicationData.generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;

		// With a single language the language choice is skipped and the logo screen starts.
		// Otherwise the player is asked to pick a language first.
		if (lp.getNumLanguages() == 1)
			UIScreen.SetCurrentScreen(new Logo0Screen());
		else
			UIScreen.SetCurrentScreen(new LanguageScreen());
	}

	public void loadFonts() {
		ApplicationData.defaultFont = new CGFont();
		ApplicationData.defaultFont.Load("" + Platform.mainFolder
				+ "/font.txt");
		
		ApplicationData.hudFont = new CGFont();
		ApplicationData.hudFont.Load("" + Platform.mainFolder
			      + "/hudfont.txt");		
	}

	public void loadLanguages() {
		// A languageID of -1 means no language has been chosen yet. Language 0 is used, and
		// needDefaultLanguage records that this default was applied.
		if (Options.languageID == -1) {
			Options.languageID = 0;
			ApplicationData.needDefaultLanguage = true;
		}

		lp = LanguagePack
				.create("/gameTexts.EEE", Options.languageID);

		// Loading
		ObjectsCache.initMostImportantResources();
		
	}

	public void initFontAndLanguage() {
		loadFonts();
		loadLanguages();
	}

	/**
	 * Until this runs, game stays null, and Step and the command processors skip every game call.
	 */
	public void initGame() {
		// Create the main game object
		game = new MyGame();

		game.init();

	}

	// Configuration from store

	public void readFromStore() {

	}

	// Configuration to store

	public void writeToStore() {

	}
 
	public void startApp() {
		Log.DEBUG_LOG(2, "ApplicationData.startApp");

		// The canvas is built only on the first startApp call, but the timer is restarted and
		// loadApp runs again on every call.
		if (firstTimeInit) {
			// canvas
			gameCanvas = new AppCanvas();
			firstTimeInit = false;
		}

		incomingCall = false;
		pauseApp = false;

		startGameTimer();

		loadApp();
	}

	// universal key states

	public static void clearKeyStates() {
		// Clears only the keyboard flags of this class. The touch flags and the canvas flags,
		// which the is...Pressed methods also read, keep their values.
		upKeyPressed = false;

		downKeyPressed = false;

		leftKeyPressed = false;

		rightKeyPressed = false;

		fireKeyPressed = false;
	}

	
	public static boolean isLeftPressed() {
		// Held if any of three sources reports it: the keyboard flag here, the canvas, or the
		// touch flag. gameCanvas must already exist.
		return leftKeyPressed || gameCanvas.IsLeftPressed() || leftTouchKeyPressed;
	}

	public static boolean isRightPressed() {
		return rightKeyPressed || gameCanvas.IsRightPressed() || rightTouchKeyPressed;
	}

	public static boolean isUpPressed() {
		return gameCanvas.IsUpPressed() || upKeyPressed || upTouchKeyPressed;
	}

	public static boolean isDownPressed() {
		return gameCanvas.IsDownPressed() || downKeyPressed || downTouchKeyPressed;
	}

	// property check tools

	// defaultValue will be used only when no property is found under that name
	public boolean checkBooleanProperty(String parameterName,
			boolean defaultValue) {
		// getProperty returns null for every name, so each check...Property method currently
		// returns its defaultValue.
		String parameterValue = getProperty(parameterName);

		if (parameterValue != null) {
			// The match is exact and case-sensitive, so "TRUE" or " true" gives false rather than
			// the default.
			if (parameterValue.compareTo("true") == 0)
				return true;
			else
				return false;
		}

		return defaultValue;
	}

	// defaultValue will be used only when no property is found under that name
	public int checkIntegerProperty(String parameterName, int defaultValue) {
		String parameterValue = getProperty(parameterName);

		if (parameterValue != null) {
			// A value that is not a plain integer makes Integer.parseInt throw
			// NumberFormatException.
			return Integer.parseInt(parameterValue);
		}

		return defaultValue;
	}

	// defaultValue will be used only when no property is found under that name
	public String checkStringProperty(String parameterName, String defaultValue) {
		String parameterValue = getProperty(parameterName);

		if (parameterValue != null) {
			return parameterValue;
		}

		return defaultValue;
	}

	private String getProperty(String parameterName) {
		return null;
	}

	// restarts the music if it is not playing
	public void checkMusic() {
		// Nothing is restarted while paused, so music stays silent until resumeApp clears these
		// flags.
		if (incomingCall || pauseApp)
			return;

		if (Options.MusicOnOff) {

			// A track is started only when music is enabled in Options and nothing is playing.
			// Platform.m_bHiMusic picks mainmenu or mainmenu_midi, and both game modes get the
			// same track.
			if (CGSoundSystem.IsMusicPlayed() == false) {
				
				if (Platform.m_bHiMusic == true){
				     if (isMainMenuMode() == true)
				    	CGSoundSystem.PlayMusic( R.raw.mainmenu);
				     else
					CGSoundSystem.PlayMusic( R.raw.mainmenu);	
				} else {
				     if (isMainMenuMode() == true)
				    	CGSoundSystem.PlayMusic( R.raw.mainmenu_midi);
					    else
						CGSoundSystem.PlayMusic( R.raw.mainmenu_midi);
				}	
			}
		}
	}

	public void pauseApp() {
		// These flags are set first, so that Step stops updating and drawing the game from its
		// next call onward.
		incomingCall = true;
		pauseApp = true;
		
	    Options.writeConfigurationToStore();
	    writeToStore();

	    CGUserCareer.Save();
	    CGAchievements.Save();

		CGSoundSystem.StopAll();		

		CGSoundSystem.StopMusic();

		// While in game mode and not already paused by the engine, the current screen gets onBack.
		if (isInGameMode() == true && CGEngine.m_bPause == false)
			UIScreen.GetCurrentScreen().onBack();
	}

	public void resumeApp() {
		incomingCall = false;
		pauseApp = false;

		ApplicationData.getApplicationData().gameRunning = true;

		// The sound enums are set up again before music starts playing again.
		CGSoundSystemEnums.initialize();

		if (Platform.m_bHiMusic == true){
		     if (isMainMenuMode() == true)
		    	CGSoundSystem.PlayMusic( R.raw.mainmenu);
		     else {
			     System.out.println("AAAAAAAA: CGSoundSystem.PlayMusic(R.raw.galaxy_1);");			    	 
		    	CGSoundSystem.PlayMusic( R.raw.mainmenu);		     
		     }
		} else {
		     if (isMainMenuMode() == true)
		    	CGSoundSystem.PlayMusic( R.raw.mainmenu_midi);
			    else
				CGSoundSystem.PlayMusic( R.raw.mainmenu_midi);
		}	
	}

	/**
	 * Saves options and player progress, stops all sounds, destroys the game if one exists and
	 * finishes m_AppActivity, which must already be set.
	 */
	public void destroyApp(boolean unconditional) {

		Options.writeConfigurationToStore();
		writeToStore();
		
		CGUserCareer.Save();
		CGAchievements.Save();

		CGSoundSystem.StopAll();			

		instance.gameRunning = false;

		if (game != null)
			game.destroy();

		m_AppActivity.finish();

		return;
	}

	public void quitApp() {

		Options.writeConfigurationToStore();
		instance.writeToStore();
		
		CGSoundSystem.StopAll();
		
		// After setting the destroy flag and stopping the game, the shutdown work is handed to
		// destroyApp, which saves again and finishes the activity.
		m_bDestroyApp = true;
		instance.gameRunning = false;

		instance.destroyApp(true);

		return;
	}

	public void backPressed() {
		UIScreen curScreen = UIScreen.GetCurrentScreen();

		if (curScreen != null) {
			// Only sets a flag. Step calls onBack on the current screen after it has processed
			// that frame's input, and then clears the flag.
			UIScreen.m_bOnBackFlag = true;
		}
	}
	
	public  static void hintGC()
	{
		Log.DEBUG_LOG( 2 , "ApplicationData.hintGC");
		// Asks for a garbage collection and logs the free memory afterwards.
		System.gc();
		Log.DEBUG_LOG( 16 , "Free mem:" + Runtime.getRuntime().freeMemory());
	}	

	public void processKeyCommands() {
		KeyCommand keyCommand;
		boolean bServed;

		// Drains the key queue one command at a time. The current screen gets each command first.
		// The game gets it only when the screen does not handle it and no modal screen is shown.
		// Each command is removed after handling, and the queue is cleared once the loop ends.
		while (true) {
			keyCommand = MsgManager.getKeyCommand(false);

			if (keyCommand == null)
				break;

			bServed = false;

			if (UIScreen.GetCurrentScreen() != null)
				bServed = UIScreen.GetCurrentScreen().keyEvent(keyCommand);

			if (bServed == false) {
				if (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0) {
					if (game != null)
						game.processKeyCommand(keyCommand);
				}
			}

			MsgManager.removeKeyCommand();
		}

		MsgManager.clearKeyCommands();
	}

	public void processTouchCommands() {
		TouchCommand touchCommand;
		boolean bServed;

		while (true) {
			touchCommand = MsgManager.getTouchCommand(false);

			if (touchCommand == null)
				break;

			bServed = false;

			if (UIScreen.GetCurrentScreen() != null)
				bServed = UIScreen.GetCurrentScreen().keyTouchEvent(touchCommand);

			if (bServed == false) {
				// Unlike keys, unhandled touches reach the game only in GAME_MODE_IN_GAME. In the
				// main menu they are dropped.
				if (generalGameMode == GAME_MODE_IN_GAME) {
					if (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0) {
						if (game != null)
							game.processTouchCommand(touchCommand);
					}
				}
			}

			MsgManager.removeTouchCommand();
		}

		MsgManager.clearTouchCommands();
	}
	
	public void Step()
	{
			long currentTime, deltaTime;
			
			m_nStats_CurrFrame++; 
			
			if (System.currentTimeMillis() - m_nStats_PrevTime >= 1000)
			{
				m_nStats_FPS = m_nStats_CurrFrame;
				m_nStats_PrevTime = System.currentTimeMillis();  
				m_nStats_CurrFrame = 0;
			}    
			
			// process time
			if (modeFirstFrame == true) {
				// The first frame after modeFirstFrame is set has a delta of 0, so time spent
				// before it does not reach the game.
				modeFirstFrame = false;

				timeAccumulator = 0;
				currentTime = System.currentTimeMillis();
				previousTime = currentTime;
				deltaTime = currentTime - previousTime;
			} 
			else 
			{
				// Variable step: the delta is wall-clock time, capped at 100. For example,
				// previousTime 1000 and current time 1250 give 250, which is cut to 100.
				if (Platform.STEP_DELTA_TIME_IN_MS == 0) 
				{
					currentTime = System.currentTimeMillis();
					deltaTime = currentTime - previousTime;
					if (deltaTime > 100) // limit delta time to 100 ms
						deltaTime = 100;								
				} 
				else 
				{// fixed time step
					// Fixed step: time moves forward by the set amount each frame whatever the
					// clock says, and previousTime moves along with it.
					deltaTime = Platform.STEP_DELTA_TIME_IN_MS;
					currentTime = previousTime + deltaTime;
				}
			}

			timeAccumulator += deltaTime;

			previousTime = currentTime;

			// During an interrupt nothing is updated or drawn. previousTime is set to now, so the
			// time spent away is not added to the next delta.
			if (incomingCall == false) {
				m_deltaTime = deltaTime;

				if (pauseApp == false) {

					if (game != null) {
						game.updateLogic(deltaTime);
						game.drawGamePlay();
					}

					// draw UIsreens
					if (UIScreen.GetCurrentScreen() != null) {
						UIScreen.GetCurrentScreen().onUpdate((int) deltaTime);
						UIScreen.GetCurrentScreen().paint();
					}

					if (ConsoleScreen.m_nShowVersion > 0) {
						if (defaultFont != null) {
							defaultFont.SetColor(255, 255, 255, 255);
							defaultFont.SetSize(26);
							defaultFont.RenderString(defaultFont
									.encodeDynamicString(Midlet_Version), 0,
									480,
									36);

						}
					} else if (ConsoleScreen.m_nShowFPS > 0) {
						if (defaultFont != null) {
							defaultFont.SetColor(255, 255, 255, 255);
							defaultFont.SetSize(26);
							defaultFont.RenderString(
									defaultFont
											.encodeDynamicString("" + m_nStats_FPS),
									0, 480,
									36);
						}
					}
					
					Graphic2D.FlushGraphics();

				} else {
					// While paused, the game is frozen but the UI screens still update and draw,
					// so pause menus keep working.
					previousTime = System.currentTimeMillis();
					timeAccumulator = 0;

					// draw UIsreens
					if (UIScreen.GetCurrentScreen() != null) {
						UIScreen.GetCurrentScreen().onUpdate((int) deltaTime);
						UIScreen.GetCurrentScreen().paint();
					}

					Graphic2D.FlushGraphics();
				}
			} else {
				previousTime = System.currentTimeMillis();
				timeAccumulator = 0;
			}

			// Input is handled after drawing, so commands queued during this frame take effect on
			// the next update.
			processKeyCommands();
			processTouchCommands();

			checkDemoExpired(deltaTime);

			if (UIScreen.m_bOnBackFlag == true) {
				if (UIScreen.GetCurrentScreen() != null)
					UIScreen.GetCurrentScreen().onBack();

				UIScreen.m_bOnBackFlag = false;
			}

			// A screen is swapped only when it asks to close and its transition has ended. A
			// queued next screen takes over with a transition in. Otherwise the parent screen,
			// which may be null, becomes current and gets onFocusBack.
			if ((UIScreen.GetCurrentScreen() != null)
					&& (UIScreen.GetCurrentScreen().isReadyForClose())
					&& (UIScreen.GetCurrentScreen().IsTransitionOver() == true)) {
				// delete screen
				UIScreen.GetCurrentScreen().onDestroy();

				// change screen
				UIScreen auxScreen = null;
				if (UIScreen.GetNextScreen() != null) {
					UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
					UIScreen.GetCurrentScreen().StartTransitionIn();
					UIScreen.SetNextScreen(null);
				} else {
					auxScreen = UIScreen.GetCurrentScreen().getParent();

					UIScreen.SetCurrentScreen(auxScreen);

					if (auxScreen != null)
						auxScreen.onFocusBack();
				}
			}

			// draw achievement popup text 
		         AchievementPopup.Step();	
			
			m_nAppTickNr++;

			// Bring the music sound back, because a pause call can stop the
			// playing
			if ((m_nAppTickNr) % (2000) == 0) {
				this.checkMusic();
			}
		
	}
	
	
	/**
	 * Runs only while the demo is enabled and not yet expired. It subtracts the frame time from
	 * the time left, and both limits set 0 and expire the demo once they reach 0 or less.
	 */
	private static void checkDemoExpired(long miliseconds) {
		if (demoEnabled && !demoExpired) {
			// check time limitation
			if (demoTimeLimited) {
				// decrease time left every frame
				demoTimeLeft -= miliseconds;

				if (demoTimeLeft <= 0) {
					demoTimeLeft = 0;
					demoExpired = true;
				}
			}

			// check level limitation
			if (demoLevelLimited) {
				if (demoLevelsLeft <= 0) {
					demoLevelsLeft = 0;
					demoExpired = true;
				}
			}
		}
	}




	/**
	 * True when the current screen orientation differs from the base one. For example, a base of
	 * 480x800 gives -320 and a screen of 800x480 gives 320; the product is negative, so it returns
	 * true. A square side gives 0 and returns false.
	 */
	public static boolean checkIsLandscape() 
	{
		int nV1 = Platform.BASE_DISPLAY_WIDTH - Platform.BASE_DISPLAY_HEIGHT;
		int nV2 = screenWidth - screenHeight;
		
		return nV1 * nV2 < 0;
	}	
}
