/*
 * Shows the translated help text in a clipped, touch-scrollable field, with up and down arrow
 * images that appear only while more text lies in that direction. The back button closes it,
 * attaching an OptionsScreen as parent when none is set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

// Screen visible from Menu 
public class HelpScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK				= 103;
	
	protected static final int ID_STATIC_TEXT				= 200;
	protected static final int ID_IMAGE_UP					= 350;
	protected static final int ID_IMAGE_DOWN				= 351;
	
    // Constructor
	public HelpScreen()
	{
		super();
		
		// Init
		loadFromFile("/help_view.lrs");

		((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(40f);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_TEXT"));
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(17);
	}

	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		// Re-evaluated every frame: the up arrow hides at the top of the scroll range and the down
		// arrow at the bottom, so both show in the middle.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText) findByID(ID_STATIC_TEXT)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText) findByID(ID_STATIC_TEXT)).isScrollMax());
	}	
	
	// Handle messages
	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bResult = false;
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			bResult = true;
		}
		return bResult;
	}
	
	@Override
	public void onBack()
	{
        // Release it! 
	    {
			// Opened with no parent, the screen attaches a new OptionsScreen so there is a screen
			// behind it when it closes.
			if (getParent() == null)
			{
				setParent(new OptionsScreen());
			}

	    	SetNextScreen(null);
			readyForClose = true;
	    }
	}
	
	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
}
