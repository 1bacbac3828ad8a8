/*
 * Drives the engine through the game's lifecycle. init loads the saved career and achievements,
 * sets up the particle engine and random seed, and initialises CGEngine. Loading is split across
 * repeated stepLoading calls that share one DataInputStream: open, then WorldMap, then
 * CGEngine.Load1, then Load2 and close. Because each stage reads where the previous one stopped,
 * startLoading must reset the counter first. endLoading switches to the HUD screen, while update
 * and draw forward to the engine and touches become taps, drags and flicks in engine coordinates.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;

public class MyGame extends Game 
{
	// Main data
	public WorldMap m_WorldMap = null; 
	public static final int NUM_WAVES = 10;
	
	// Loading
	protected DataInputStream m_dis = null;
	/**
	 * Counts finished loading stages from 0 to 4. Once it reaches 4, further stepLoading calls do
	 * nothing and return 1.
	 */
	public int m_nLoadingStepNr = 0;
	
	public int m_nLastTouchX = -1, m_nLastTouchY = -1;
	public int m_nLastFlickX = -1, m_nLastFlickY = -1;
	
	
	public MyGame() 
	{ 
		super();
	}

	public int init() 
	{
		// Load achievements and user career
		CGUserCareer.Reset();
		CGUserCareer.Load(); 
		CGAchievements.Load();
		// Initialize Engine
		CGDynamicObj.Initialize();				
		CGDynamicObj.SetGlobalScale(30.0f);
		
		AchievementPopup.Init();
		
		RandSync.Init();
		// The millisecond clock is cut to int first, and that int can be negative, so the seed
		// lies between -999 and 999.
		RandSync.SetStartValue(((int)System.currentTimeMillis())%1000);
				
		// The engine's init result becomes this method's return value.
		return CGEngine.Init();
	}

	public void destroy() 
	{	
		CGDynamicObj.Uninitialize();

		CGUserCareer.Save();
				
		CGEngine.Destroy();
	}

	// Load
	
	public int startLoading(String fileName) 
	{
		TextureManager.ClearTextures(); 
		
		CGEngineRenderer.Init();
				
		// Resetting the stream and stage counter makes the next stepLoading begin by opening the
		// file.
		m_dis = null;
		m_nLoadingStepNr = 0;
			
		return 1;
	}

	public int stepLoading(String fileName) 
	{
		int nResult = 0;
		try 
		{
			if (m_nLoadingStepNr == 0)
			{
				InputStream is = FileManager.OpenFile(fileName);
				// A missing file returns 0 without advancing the stage, so the next call tries to
				// open it again.
				if (is==null)
					return nResult;
				
				m_dis = new DataInputStream(is);
				m_nLoadingStepNr++;							
			}		
			else if (m_nLoadingStepNr == 1)
			{
				// Stages 1 to 3 read one after another from the same stream, so their order must
				// match the file layout.
				if (m_dis != null)
				{
					m_WorldMap = new WorldMap();
					m_WorldMap.Load(m_dis);
				}
				m_nLoadingStepNr++;							
			}	
			else if (m_nLoadingStepNr == 2)
			{
				if (m_dis != null)
					CGEngine.Load1(m_dis);
				m_nLoadingStepNr++;							
			}
			else if (m_nLoadingStepNr == 3)
			{
				if (m_dis != null)
				{
					CGEngine.Load2(m_dis);
					// The stream is closed after Load2, the last stage that reads from it.
					m_dis.close();
				}
				m_nLoadingStepNr++;							
			}	
			nResult = 1;
		}
		catch (Exception e) 
		{
			Log.DEBUG_LOG(16, "Engine " + fileName + " loading error!!!");
			// Any exception closes the stream and reports 0 without advancing the stage counter.
			try { if (m_dis != null) m_dis.close(); } catch (Exception ce) {}
			nResult = 0;
		}
		return nResult;
	}

	public int endLoading(String fileName) 
	{
		UIScreen.SetNextScreen(new HudScreen());	
		ApplicationData.generalGameMode = ApplicationData.GAME_MODE_IN_GAME;		
		ApplicationData.PlayMusicInGame();
		
		// Clears the start state and parks the touch point at -1000000, far from any screen
		// position, so no earlier touch carries into play.
		CGEngine.m_bStartState = false;
		CGEngine.m_bTouchActive = false; 
		CGEngine.m_fTouchX = -1000000.0f;
		CGEngine.m_fTouchY = -1000000.0f;
		
		return 1;  
	}

	// Logic

	public void updateLogic( long deltaTimeInMs) 
	{
		CGEngine.Update((int)deltaTimeInMs);
	}

	// Render

	public void drawGamePlay( ) 
	{		
		CGEngineRenderer.Render();
		
		m_WorldMap.Render(0, 9, 0, 100);		
		CGEngine.Render();				
	 }

	// Input 
		
	public void processTouchCommand(TouchCommand cmd) 
	{				
		// Touches are ignored while the engine reports the game inactive.
		if (CGEngine.m_bGameActive)
		{
			CGEngine.m_bStartState = false;
			// onPressed values 1 and 3 take the press path and 2 takes the drag path. Any other
			// value ends the touch.
			if (cmd.onPressed == 1 || cmd.onPressed == 3)
			{
				// While GiftRainGame is active, taps go only to it, and while KillAllGame is
				// active, presses are dropped.
				if (GiftRainGame.IsActive())
					GiftRainGame.CheckTap(cmd.areaX, cmd.areaY);				
				else					
				{
					if (KillAllGame.IsActive())
						return;
					CGEngine.CheckTap(cmd.areaX, cmd.areaY);					
					
					float fScale = 1.0f*CGEngine.m_fEngineScale;
					// Converts screen to engine coordinates by subtracting the renderer offset and
					// dividing by the engine scale, e.g. areaX 300, offset 60 and scale 2 give
					// 120.
					float fX = (cmd.areaX - CGEngineRenderer.m_fScreenOffsetX)/fScale;
					float fY = (cmd.areaY - CGEngineRenderer.m_fScreenOffsetY)/fScale;						
					CGEngine.m_bTouchActive = true;
					CGEngine.m_fTouchX = fX;
					CGEngine.m_fTouchY = fY;						
				}				
			}
			else if (cmd.onPressed == 2)
			{				
				if (GiftRainGame.IsActive())
					return;
				if (KillAllGame.IsActive())
					return;
				float fScale = 1.0f*CGEngine.m_fEngineScale;
				float fX = (cmd.areaX - CGEngineRenderer.m_fScreenOffsetX)/fScale;
				float fY = (cmd.areaY - CGEngineRenderer.m_fScreenOffsetY)/fScale;
				// The delta is measured from the last stored point, which every drag event
				// replaces, so it covers one event rather than the whole gesture.
				float fDX = fX - CGEngine.m_fTouchX;
				float fDY = fY - CGEngine.m_fTouchY;		
				System.out.println("Flick: DX = "+fDX+"  DY =" + fDY);
				// A flick needs y to fall by more than 50 engine units in one event. For example,
				// moving from 400 to 330 gives DY -70 and calls CheckFlick with the previous
				// point.
				if (fDY<-50.0f)
				{
					System.out.println("CheckFlick.....");
					CGEngine.CheckFlick(CGEngine.m_fTouchX, CGEngine.m_fTouchY,fDX, fDY); 
				}
				CGEngine.m_bTouchActive = true;
				CGEngine.m_fTouchX = fX;
				CGEngine.m_fTouchY = fY;						
			}
			else
			{
				// Release clears the active flag and parks the point off-screen again.
				CGEngine.m_bTouchActive = false; 
				CGEngine.m_fTouchX = -1000000.0f;
				CGEngine.m_fTouchY = -1000000.0f;										
			}			
		}
	}

	public void processKeyCommand(KeyCommand cmd) 
	{
	}
}
