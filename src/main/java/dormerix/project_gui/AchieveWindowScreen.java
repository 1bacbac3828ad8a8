/*
 * Detail popup for one achievement, drawn over its parent. The index chooses the translated header
 * and long description and decides between the normal and inactive icon. The "completed" label is
 * filled only when the achievement is done. Back returns to the parent, attaching a new
 * AchievementsScreen first if none exists.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AchieveWindowScreen extends UIScreen
{		
	/**
	 * Parallel to inactiveTextures, where index n holds the icon for completed achievement n. Both
	 * arrays have seven entries, so an nIndex outside 0..6 throws ArrayIndexOutOfBoundsException
	 * in the constructor.
	 */
	protected static String[] normalTextures = {"/menu/thekicker.png", "/menu/thepowerkicker.png", "/menu/pointfreak.png", "/menu/pointgeek.png", "/menu/timemachine.png", "/menu/worldrecord.png", "/menu/theachiever.png"};	
	protected static String[] inactiveTextures = {"/menu/thekicker_n.png", "/menu/thepowerkicker_n.png", "/menu/pointfreak_n.png", "/menu/pointgeek_n.png", "/menu/timemachine_n.png", "/menu/worldrecord_n.png", "/menu/theachiever_n.png"};
	
	protected static final int ID_STATIC_TITLE = 11;
	protected static final int ID_STATIC_DESC = 12;
	protected static final int ID_STATIC_COMPLETE = 13;
	protected static final int ID_BUTTON_BACK = 35;
	protected static final int ID_BUTTON_ICON = 10;
	
	
	/**
	 * nIndex is appended to the translation keys, e.g. 2 reads TID_ACHIEVEMENT_HEADER_2 and
	 * TID_ACHIEVEMENT_LONG_DESCRIPTION_2.
	 */
	public AchieveWindowScreen(int nIndex) 
	{
		loadFromFile("/achieve_window.lrs");
		bDrawParent = true; 
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(50.0f);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_HEADER_"+nIndex));		
	
		((UIStaticText)findByID(ID_STATIC_DESC)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_LONG_DESCRIPTION_"+nIndex));
		
		// All three button states get the same texture, so the icon does not change when pressed.
		// An incomplete achievement gets the inactive icon and an empty completion label.
		if (CGAchievements.isAchievementCompleted(nIndex))
		{
			((UIButton)findByID(ID_BUTTON_ICON)).setTextures(normalTextures[nIndex], normalTextures[nIndex], normalTextures[nIndex]);
			((UIStaticText)findByID(ID_STATIC_COMPLETE)).setFontSize(40.0f);
			((UIStaticText)findByID(ID_STATIC_COMPLETE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_COMPLETED"));		
		}
		else
		{
			((UIButton)findByID(ID_BUTTON_ICON)).setTextures(inactiveTextures[nIndex], inactiveTextures[nIndex], inactiveTextures[nIndex]);
			((UIStaticText)findByID(ID_STATIC_COMPLETE)).setFontSize(40.0f);
			((UIStaticText)findByID(ID_STATIC_COMPLETE)).setText("");
		}
	}		
	
	public void onBack() 
	{		
		if (this.getParent() == null ) 
			this.setParent(new AchievementsScreen());
				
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

}
