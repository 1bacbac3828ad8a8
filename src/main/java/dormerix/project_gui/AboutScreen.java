/*
 * Credits screen that joins the game title, the version line and the credits text into one
 * multi-line text. The text starts scrolled back by the control's own height and scrolls by itself
 * on each update. Back returns to the parent, attaching a new OptionsScreen first if none exists.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AboutScreen extends UIScreen
{	
	protected static final int ID_STATIC_TEXT = 200;
	protected static final int ID_BUTTON_BACK = 103;
	
	public AboutScreen() 
	{					
		loadFromFile("/credits_view.lrs");
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(40.0f);
		String szStr = ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TITLE");
		szStr += "\u00ff";
		// Only the version string built here goes through encodeDynamicString. The translated
		// strings are appended exactly as the language pack returns them.
		szStr += ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_VERSION") + ApplicationData.defaultFont.encodeDynamicString(" " + ApplicationData.Midlet_Version);
		szStr += "\u00ff";
		szStr += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_TEXT");
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(szStr);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(false);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setMultiLineScrollPos(-findByID(ID_STATIC_TEXT).getHeight());		
	}
	
	public void drawBackground() 
	{		
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);			
	}	
	
	// Control
		
	public void onBack() 
	{		
		if (this.getParent() == null ) 
			this.setParent(new OptionsScreen());
				
		UIScreen.SetNextScreen(null);	
		readyForClose = true;
	}
	
	public boolean onTouchUpAction(int ID)
	{
		boolean bHandled = false;
		if (ID==ID_BUTTON_BACK)
		{			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			bHandled = true;
		}		
		return bHandled;
	}
	
	// Logic
	
	public void onUpdate( int deltaTimeInMs )
	{		
		// The base update runs first, then the text scrolls 30 units per second, e.g. a 20 ms
		// frame moves it 0.6. The float cast keeps small frames from truncating to zero.
		super.onUpdate( deltaTimeInMs );

		((UIStaticText)findByID(ID_STATIC_TEXT)).automateScroll((float) 30 * deltaTimeInMs / 1000);
	}		
}
