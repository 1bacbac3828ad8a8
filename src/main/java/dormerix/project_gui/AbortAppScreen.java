/*
 * Exit confirmation popup drawn over the screen beneath it. Yes quits the application, while No,
 * like back, closes the popup and returns to the parent, attaching a new MainMenuScreen first if
 * there is none.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AbortAppScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 200;
	protected static final int ID_BUTTON_YES = 100;
	protected static final int ID_BUTTON_NO = 101;
	
	public AbortAppScreen() 
	{
		// Load
		loadFromFile("/popup1_view.lrs");
		
		// Parent
		bDrawParent = true; 
		
		// Header
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_EXIT"));		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);				
	}
	
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}	
	
	// Control
		
	public void onBack() 
	{		
		// Gives the popup a MainMenuScreen parent when it has none before it closes.
		if (this.getParent() == null ) 
			this.setParent(new MainMenuScreen());
				
		UIScreen.SetNextScreen(null);	
		readyForClose = true;
	}
	
	public boolean onTouchUpAction(int ID)
	{
		// Starts as handled and turns false only for IDs other than the two buttons.
		boolean bHandled = true;
		if (ID==ID_BUTTON_YES)
		{			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.getApplicationData().quitApp();
		}		
		else if (ID==ID_BUTTON_NO)
		{			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
			bHandled = false;
		return bHandled;
	}		
}
