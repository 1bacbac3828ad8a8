/*
 * Pages through seven bug entries, one at a time, showing a counter, a translated name and
 * description, and a matching picture for the index held in m_nValue. The constructor loads the
 * layout and styles the three text fields, then UpdateInfo fills them for entry 0. The left and
 * right buttons step the index with wrap-around and call UpdateInfo again, and the back button
 * closes the screen through onBack.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class BurglastiaryScreen extends UIScreen
{
	protected static final int ID_BUTTON_LEFT 				= 101;
	protected static final int ID_BUTTON_RIGHT				= 102;
	
	protected static final int ID_IMAGE_ICON				= 6;
	
	protected static final int ID_STATIC_NUMBER				= 202;
	protected static final int ID_STATIC_TITLE				= 201;
	protected static final int ID_STATIC_DESCRIPTION		= 203;
	
	protected static final int ID_BUTTON_BACK				= 110;
	
	/**
	 * Zero-based index of the shown entry, kept in 0..6 by onTouchUpAction; the counter shows it
	 * plus one, so index 2 reads "3 / 7".
	 */
	protected int m_nValue = 0;
	
	protected CGTexture m_Texture;
	
	/**
	 * Styles the number, title and description fields of the loaded layout. The title is first set
	 * to the translated achievements heading, but UpdateInfo, called last, overwrites it with the
	 * entry name.
	 */
	public BurglastiaryScreen()
	{
		super();
		
		// Init
		loadFromFile("/achievements_view.lrs");
		((UIStaticText) findByID(ID_STATIC_NUMBER)).setFontSize(35f);
		((UIStaticText) findByID(ID_STATIC_NUMBER)).setAlignment(3);
		
		((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(50f);
		((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(17);
		((UIStaticText) findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENTS"));
		((UIStaticText) findByID(ID_STATIC_DESCRIPTION)).setFontSize(42f);
		((UIStaticText) findByID(ID_STATIC_DESCRIPTION)).setAlignment(17);
		
		// Update
		UpdateInfo();
	}
	
	/**
	 * Rebuilds every field from m_nValue: the counter string, the TID_BURG_NAME_ and
	 * TID_BURG_TEXT_ keys suffixed with the index, and the icon.
	 */
	protected void UpdateInfo()
	{
		String str = null;
		{
			str = ApplicationData.getFontByID(0).encodeDynamicString((m_nValue+1) + " / " + 7);
			((UIStaticText) findByID(ID_STATIC_NUMBER)).setText(str);
		}
		{
			str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BURG_NAME_" + m_nValue);
			((UIStaticText) findByID(ID_STATIC_TITLE)).setText(str);
		}
		{
			str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BURG_TEXT_" + m_nValue);
			((UIStaticText) findByID(ID_STATIC_DESCRIPTION)).setText(str);
		}

		// One texture per index 0..6; an index outside that range matches no branch and leaves the
		// previous m_Texture on the icon.
		if (m_nValue == 0) m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_big_thief_8.png"); else 
		if (m_nValue == 1) m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_exploding_8.png"); else
		if (m_nValue == 2) m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_frozen_8.png"); else 
		if (m_nValue == 3) m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_immune_8.png"); else 
		if (m_nValue == 4) m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_multicolor_8.png"); else
		if (m_nValue == 5) m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_rainbow_8.png"); else
		if (m_nValue == 6) m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_time_8.png");
			
		((UIImage) findByID(ID_IMAGE_ICON)).setTexture(m_Texture);
	}
	
	@Override
	public void drawBackground()
	{
		// Fills the whole screen with one fixed colour before the layout is drawn.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bResult = true;
		if (nID == ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nValue--;
			// Stepping left from entry 0 wraps to the last entry, 6.
			if (m_nValue < 0) m_nValue = 6;
			UpdateInfo();
		} else
		if (nID == ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nValue++;
			// Stepping right past entry 6 wraps back to 0, so the index always has one of the
			// seven textures above.
			if (m_nValue >= 7) m_nValue = 0;
			UpdateInfo();
		} else
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		} else bResult = false;
		
		// True tells the caller the touch was handled; any other ID returns false.
		return bResult;
	}
	
	@Override
	public void onBack()
	{
		// With no screen to return to, a fresh MainMenuScreen becomes the parent before closing.
		if (getParent() == null)
			setParent(new MainMenuScreen());
		
		SetNextScreen(null);
		readyForClose = true;
	}
}
