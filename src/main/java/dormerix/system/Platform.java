/*
 * Holds the game's display profile as static fields: asset folder names, font files with their
 * spacing and offsets, caption offsets, snow particle settings, virtual key positions and base
 * layout sizes. The field initializers give the 480x320 values, and each SetWxH method overwrites
 * the mutable fields with one profile's values, except Set640x360, which changes nothing. Across
 * the filled profiles only mainFolder and mainFolder3D differ, so the base layout stays 480x320
 * while the asset folder follows the chosen resolution. Code that reads the fields before any Set
 * call sees the initializer values.
 */
package dormerix.system;

public class Platform
{
//----------------------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------------------
	public static final long tickTime = 0;
	
	public static boolean isQWERTY= false;
	
	/**
	 * These are static final boolean constants, so the compiler copies them into every class that
	 * tests them, and changing them means recompiling those classes as well.
	 */
	public static final boolean m_bLowAppAssetsVersion = false;		
	public static final boolean m_bDemoVersion = false;
	
	public static boolean m_bHiMusic = true;
	
	/**
	 * These flags are mutable, but nothing in this class changes them after initialization.
	 */
	public static boolean enableAds	= true;	
	public static boolean enableMicropayments = true;
	
	/**
	 * No Set method touches the window margins, so they keep their initial zero unless something
	 * assigns these public fields directly.
	 */
	public static int WND_MARGIN_LEFT = 0;
	public static int WND_MARGIN_RIGHT = 0;
	public static int WND_MARGIN_TOP = 0;
	public static int WND_MARGIN_BOTTOM = 0;
	
	public static long STEP_DELTA_TIME_IN_MS = 0; 							// delta time in millisecond: 1/60 sec = 16ms, 1/30 sec = 33ms
	
	//#ifdef ANDROID_DEV
	public static String mainFolder    = "/480x320";
	/**
	 * mainFolder3D ends with a slash and mainFolder does not, so paths built from them are joined
	 * differently; keep each form when adding a profile.
	 */
	public static String mainFolder3D  = "/Low/";
	//#endif	
	
	//#ifdef ANDROID_DEV
	public static String defaultFont 			= "/kimberly.fte";
	public static String defaultFontBitmap 		= "/kimberly.png"; 
	public static int defaultFontSpacing 		= -4;  
	public static int defaultFontTopOffset 		= 0;
	public static int defaultFontBottomOffset 	= -14;
	public static int defaultFontVCenterOffset 	= -6;
	/**
	 * The initial small grey font has its own file and metrics, but every filled Set method
	 * replaces them with the kimberly files and the -4, 0, -14, -6 metrics. After such a call both
	 * font slots hold the same values.
	 */
	public static String smallGreyFont 			= "/font_off_road2.fte";
	public static String smallGreyFontBitmap 	= "/font_off_road2.png"; 
	public static int smallGreyFontSpacing 		= -3;  
	public static int smallGreyFontTopOffset 	= 0;
	public static int smallGreyFontBottomOffset = -11;
	public static int smallGreyFontVCenterOffset= -6;	
	//#endif
	
	//#ifdef ANDROID_DEV
	public static int WND_CAPTION_TEXT_X_OFFSET 	= 6;
	public static int WND_CAPTION_TEXT_Y_OFFSET 	= -2;
	//#endif
		
	//#ifdef ANDROID_DEV
	public static int SNOW_NUM_PARTICLES = 200;
	public static int SNOW_PARTICLES_SIZE = 2;
	public static final int MAX_RAIN_SNOW_PARTICLES = 120;
	//#endif
	
	//#ifdef ANDROID_DEV
	public static final int VIRT_KEY_LR_X =  25;
	public static final int VIRT_KEY_LR_Y = 170;
	public static final int VIRT_KEY_UP_X = 175;
	public static final int VIRT_KEY_UP_Y = 100;
	public static final int VIRT_KEY_DOWN_X = 78;
	public static final int VIRT_KEY_DOWN_Y = 220;
	public static final int DELETE_KEY_CODE = -8;
	public static final int BACKGROUND_COLOR = 0;
	//#endif

	//#ifdef ANDROID_DEV
	public static int BASE_DISPLAY_WIDTH  = 480;
	public static int BASE_DISPLAY_HEIGHT = 320;
	public static int BASE_BACKGROUND_WIDTH = 360;
	public static int BASE_BACKGROUND_HEIGHT = 320;		
	public static int MENU_FOOTER_HEIGHT = 73;
	public static int MENU_WINDOW_AREA_HEIGHT = 150;	
	public static int UI_LIST_ITEMS_SPACING = 23;
	public static int DEFAULT_TEXTBOX_X = 5;
	public static int DEFAULT_TEXTBOX_Y = 80;  
	public static int DEFAULT_TEXTBOX_H = 170;
	//#endif
	
//----------------------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------------------
	public static void Set320x240()			
	{
		//#ifdef ANDROID_DEV
		mainFolder    	        = "/320x240";	
		// The 320x240 profile selects its own asset folder but keeps the "/Low/" 3D folder and the
		// 480x320 base layout.
		mainFolder3D  	        = "/Low/";
		defaultFont 			= "/kimberly.fte";
		defaultFontBitmap 		= "/kimberly.png"; 
		defaultFontSpacing 		= -4;  
		defaultFontTopOffset 	= 0;
		defaultFontBottomOffset = -14;
		defaultFontVCenterOffset= -6;
		smallGreyFont 			= "/kimberly.fte";
		smallGreyFontBitmap 	= "/kimberly.png"; 
		smallGreyFontSpacing 	= -4;  
		smallGreyFontTopOffset 	= 0;
		smallGreyFontBottomOffset= -14;
		smallGreyFontVCenterOffset= -6;		
		WND_CAPTION_TEXT_X_OFFSET = 6;
		WND_CAPTION_TEXT_Y_OFFSET = -2;
		SNOW_NUM_PARTICLES = 200;
		SNOW_PARTICLES_SIZE = 2;
		BASE_DISPLAY_WIDTH	    = 480;
		BASE_DISPLAY_HEIGHT	    = 320;
		BASE_BACKGROUND_WIDTH 	= 360;
		BASE_BACKGROUND_HEIGHT 	= 320;		
		MENU_FOOTER_HEIGHT 		= 73;
		MENU_WINDOW_AREA_HEIGHT = 150;	
		UI_LIST_ITEMS_SPACING 	= 23;
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y		= 80;
		DEFAULT_TEXTBOX_H 		= 170;		
		//#endif
	}
	
//----------------------------------------------------------------------------------------------------------
	public static void Set480x320()
	{		
		//#ifdef ANDROID_DEV
		mainFolder    	        = "/480x320";	
		// Restores the initializer values except the small grey font, which becomes kimberly as in
		// the other profiles.
		mainFolder3D  	        = "/Low/";
		defaultFont 			= "/kimberly.fte";
		defaultFontBitmap 		= "/kimberly.png"; 
		defaultFontSpacing 		= -4;  
		defaultFontTopOffset 	= 0;
		defaultFontBottomOffset = -14;
		defaultFontVCenterOffset= -6;
		smallGreyFont 			= "/kimberly.fte";
		smallGreyFontBitmap 	= "/kimberly.png"; 
		smallGreyFontSpacing 	= -4;  
		smallGreyFontTopOffset 	= 0;
		smallGreyFontBottomOffset= -14;
		smallGreyFontVCenterOffset= -6;		
		WND_CAPTION_TEXT_X_OFFSET = 6;
		WND_CAPTION_TEXT_Y_OFFSET = -2;
		SNOW_NUM_PARTICLES = 200;
		SNOW_PARTICLES_SIZE = 2;
		BASE_DISPLAY_WIDTH	    = 480;
		BASE_DISPLAY_HEIGHT	    = 320;
		BASE_BACKGROUND_WIDTH 	= 360;
		BASE_BACKGROUND_HEIGHT 	= 320;		
		MENU_FOOTER_HEIGHT 		= 73;
		MENU_WINDOW_AREA_HEIGHT = 150;	
		UI_LIST_ITEMS_SPACING 	= 23;
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y		= 80;
		DEFAULT_TEXTBOX_H 		= 170;							
		//#endif		
	}
	
//----------------------------------------------------------------------------------------------------------
	public static void Set640x360()
	{			
		//#ifdef ANDROID_DEV
		//#endif
	}
				
//----------------------------------------------------------------------------------------------------------
	public static void Set800x480()
	{			
		//#ifdef ANDROID_DEV
		mainFolder    	        = "/800x480";	
		// The 800x480 and 960x540 profiles switch the 3D folder to "/Hi/", and all their other
		// values match the smaller profiles.
		mainFolder3D  	        = "/Hi/";
		defaultFont 			= "/kimberly.fte";
		defaultFontBitmap 		= "/kimberly.png"; 
		defaultFontSpacing 		= -4;  
		defaultFontTopOffset 	= 0;
		defaultFontBottomOffset = -14;
		defaultFontVCenterOffset= -6;
		smallGreyFont 			= "/kimberly.fte";
		smallGreyFontBitmap 	= "/kimberly.png"; 
		smallGreyFontSpacing 	= -4;  
		smallGreyFontTopOffset 	= 0;
		smallGreyFontBottomOffset= -14;
		smallGreyFontVCenterOffset= -6;
		WND_CAPTION_TEXT_X_OFFSET = 6;
		WND_CAPTION_TEXT_Y_OFFSET = -2;
		SNOW_NUM_PARTICLES = 200;
		SNOW_PARTICLES_SIZE = 2;
		BASE_DISPLAY_WIDTH	    = 480;
		BASE_DISPLAY_HEIGHT	    = 320;
		BASE_BACKGROUND_WIDTH 	= 360;
		BASE_BACKGROUND_HEIGHT 	= 320;		
		MENU_FOOTER_HEIGHT 		= 73;
		MENU_WINDOW_AREA_HEIGHT = 150;	
		UI_LIST_ITEMS_SPACING 	= 23;
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y		= 80;
		DEFAULT_TEXTBOX_H 		= 170;		
		//#endif
	}
			
//----------------------------------------------------------------------------------------------------------
	public static void Set960x540()
	{					
		//#ifdef ANDROID_DEV
		mainFolder    	        = "/960x540";	
		mainFolder3D  	        = "/Hi/";
		defaultFont 			= "/kimberly.fte";
		defaultFontBitmap 		= "/kimberly.png"; 
		defaultFontSpacing 		= -4;  
		defaultFontTopOffset 	= 0;
		defaultFontBottomOffset = -14;
		defaultFontVCenterOffset= -6;
		smallGreyFont 			= "/kimberly.fte";
		smallGreyFontBitmap 	= "/kimberly.png"; 
		smallGreyFontSpacing 	= -4;  
		smallGreyFontTopOffset 	= 0;
		smallGreyFontBottomOffset= -14;
		smallGreyFontVCenterOffset= -6;
		
		WND_CAPTION_TEXT_X_OFFSET = 6;
		WND_CAPTION_TEXT_Y_OFFSET = -2;
		
		SNOW_NUM_PARTICLES = 200;
		SNOW_PARTICLES_SIZE = 2;
		
		// Even in this largest profile the base display stays 480 by 320, with a 360 by 320
		// background.
		BASE_DISPLAY_WIDTH	    = 480;
		BASE_DISPLAY_HEIGHT	    = 320;
		BASE_BACKGROUND_WIDTH 	= 360;
		BASE_BACKGROUND_HEIGHT 	= 320;
		
		MENU_FOOTER_HEIGHT 		= 73;
		MENU_WINDOW_AREA_HEIGHT = 150;	
		UI_LIST_ITEMS_SPACING 	= 23;
		
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y		= 80;
		DEFAULT_TEXTBOX_H 		= 170;
										
		//#endif
	}
}
