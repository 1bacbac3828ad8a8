/*
 * Browses achievements one at a time. m_nValue holds the selected index, and the left and right
 * buttons move it with wrap-around inside 0..eMaxAchievements-1. After every change UpdateInfo
 * refreshes the counter, title, description and icon. The two icon textures are loaded once in the
 * constructor and reused for each entry.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AchievementsScreen extends UIScreen
{
	protected static final int ID_STATIC_NUMBER = 202;
	protected static final int ID_BUTTON_BACK = 110;
	protected static final int ID_IMAGE_ICON = 6;
	protected static final int ID_STATIC_TITLE = 201;
	protected static final int ID_STATIC_DESCRIPTION = 203;
	protected static final int ID_BUTTON_LEFT = 101;
	protected static final int ID_BUTTON_RIGHT = 102;
	
	/**
	 * Index 0 is the icon for a completed achievement and index 1 for an incomplete one.
	 */
	protected CGTexture[] m_Textures;
	protected int m_nValue = 0;
		
	public AchievementsScreen() 
	{
		loadFromFile("/achievements_view.lrs");
				
		m_Textures = new CGTexture[2];
		
		m_Textures[0] = TextureManager.AddTexture("/menu/achi_ico.png");
		m_Textures[1] = TextureManager.AddTexture("/menu/achi_ico_n.png");
		
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setFontSize(35.0f);
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setAlignment(3);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(50.0f);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENTS"));
		
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setFontSize(42.0f);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setAlignment(17);
		
		// Fills the controls for the first achievement.
		this.UpdateInfo();
	}
	
	/**
	 * Rebuilds every control from m_nValue, so it must run after each change to it. Title and text
	 * keys end in the index, e.g. TID_ACHI_NAME_3.
	 */
	protected void UpdateInfo()
	{
		// Shows a 1-based position. m_nValue 0 gives "1 / 15".
		String szText = ApplicationData.getFontByID(0).encodeDynamicString((1+m_nValue) + " / " + CGAchievements.eMaxAchievements);
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setText(szText);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHI_NAME_"+m_nValue));
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHI_TEXT_"+m_nValue));
		
		if (CGAchievements.isAchievementCompleted(m_nValue))
			((UIImage)findByID(ID_IMAGE_ICON)).setTexture(m_Textures[0]);
		else
			((UIImage)findByID(ID_IMAGE_ICON)).setTexture(m_Textures[1]);
	}
	
	// Draw
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	// Control
	
	public void onBack() 
	{		
		if (this.getParent() == null ) 
			this.setParent(new MainMenuScreen());
				
		UIScreen.SetNextScreen(null);	
		readyForClose = true;
	}
	
	public boolean onTouchUpAction(int ID)
	{
		// Starts as handled and turns false only for unknown IDs.
		boolean bHandled = true;
		if (ID==ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Left wraps from 0 to the last index, eMaxAchievements - 1.
			m_nValue-- ;
			if (m_nValue < 0)
				m_nValue = CGAchievements.eMaxAchievements - 1;
			UpdateInfo();
		}
		else if (ID==ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Right wraps from the last index back to 0.
			m_nValue++ ;
			if (m_nValue >= CGAchievements.eMaxAchievements)
				m_nValue = 0;
			UpdateInfo();
		}
		else if (ID==ID_BUTTON_BACK)
		{			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
			bHandled = false;
		return bHandled;
	}
}
