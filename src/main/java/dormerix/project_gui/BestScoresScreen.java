/*
 * Fills ten score rows from CGUserCareer.m_arrLevelScore. Each row spans controls whose IDs run on
 * from three base IDs. A positive score shows as "n. score", while an empty row shows "n. ---" and
 * hides its third-column control. Back closes the screen without attaching a parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class BestScoresScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 200;
	/**
	 * Row n of each column uses its base ID plus n-1, so the three columns occupy 201..210,
	 * 251..260 and 51..60.
	 */
	protected static final int ID_STATIC_COLUMN1 = 201;
	protected static final int ID_STATIC_COLUMN2 = 251;
	protected static final int ID_STATIC_COLUMN3 = 51;
	protected static final int ID_BUTTON_BACK = 103;
		
	public BestScoresScreen() 
	{
		// Load
		loadFromFile("/highscores_view.lrs");
		
		// Header
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(50.0f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HIGHSCORE"));
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(3);
		
		// i counts 1 to 10 for display and reads m_arrLevelScore[0..9], so the array needs at
		// least ten entries.
		for (int i=1; i<=10; i++)
		{
			if (CGUserCareer.m_arrLevelScore[i-1]>0)
			{
				// For example, row 1 with score 1500 shows "1. 1500" in control 201.
				String str1 = ApplicationData.defaultFont.encodeDynamicString(i + ". " + CGUserCareer.m_arrLevelScore[i-1]);
				((UIStaticText)findByID(ID_STATIC_COLUMN1+(i-1))).setFontSize( 38.0f);
				((UIStaticText)findByID(ID_STATIC_COLUMN1+(i-1))).setAlignment(6);
				((UIStaticText)findByID(ID_STATIC_COLUMN1+(i-1))).setText(str1);
				// Filled rows leave column 2 empty and keep column 3 visible.
				str1 = "";
				((UIStaticText)findByID(ID_STATIC_COLUMN2+(i-1))).setFontSize( 38.0f);
				((UIStaticText)findByID(ID_STATIC_COLUMN2+(i-1))).setAlignment(10);
				((UIStaticText)findByID(ID_STATIC_COLUMN2+(i-1))).setText(str1);
			}
			else
			{
				String str1 = ApplicationData.defaultFont.encodeDynamicString(i + ". ---");
				((UIStaticText)findByID(ID_STATIC_COLUMN1+(i-1))).setFontSize( 38.0f);
				((UIStaticText)findByID(ID_STATIC_COLUMN1+(i-1))).setAlignment(6);
				((UIStaticText)findByID(ID_STATIC_COLUMN1+(i-1))).setText(str1);
				str1 = ApplicationData.defaultFont.encodeDynamicString("");
				((UIStaticText)findByID(ID_STATIC_COLUMN2+(i-1))).setFontSize( 38.0f);
				((UIStaticText)findByID(ID_STATIC_COLUMN2+(i-1))).setAlignment(10);
				((UIStaticText)findByID(ID_STATIC_COLUMN2+(i-1))).setText(str1);
				// Only rows without a positive score hide their column-3 control, e.g. row 3 hides
				// control 53.
				findByID(ID_STATIC_COLUMN3+(i-1)).setVisible(false);				
			}
		}		
		// Control 1 is hidden only when the layout contains it.
		if (findByID(1) != null)
			findByID(1).setVisible(false);
	}

	// Control
		
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);			
	}	
	
	public void onBack() 
	{		
		// Unlike the other screens here, no parent is attached before closing.
		UIScreen.SetNextScreen(null);	
		readyForClose = true;
	}
	
	public boolean onTouchUpAction(int ID)
	{
		boolean bHandled = false;
		if (ID==ID_BUTTON_BACK)
		{			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack( );
			bHandled = true;
		}		
		return bHandled;
	}
}
