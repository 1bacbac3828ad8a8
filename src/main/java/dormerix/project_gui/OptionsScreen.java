/*
 * Options menu. The constructor loads the layout, sets the about and reset labels, copies the
 * stored music and sound volumes into the sliders, and shows the on/off flags as inverted check
 * boxes. Touch-down on the boxes and sliders writes straight back to Options. Touch-up handles the
 * about, reset and back buttons and the release of the sound slider. About and reset open screens
 * parented to this one; back closes this screen with no next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UISlider;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class OptionsScreen extends UIScreen
{
	/**
	 * IDs must match the controls in options_view.lrs; the casts below assume each one has the
	 * given control type.
	 */
	protected static final int ID_CHECK_MUSIC = 102;
	protected static final int ID_CHECK_SOUND = 103;

	protected static final int ID_SLIDER_MUSIC = 105;
	protected static final int ID_SLIDER_SOUND = 106;

	protected static final int ID_STATIC_RESET = 214;

	protected static final int ID_BUTTON_ABOUT = 112;
	protected static final int ID_BUTTON_RESET = 114;
	
	protected static final int ID_BUTTON_BACK  = 130;	
	protected static final int ID_STATIC_ABOUT = 212; 
	
	public OptionsScreen() 
	{
        // Must run first, since every findByID below reads controls from this layout.
        loadFromFile("/options_view.lrs");

        ((UIStaticText) findByID(ID_STATIC_ABOUT)).setFontSize(40.0f);
        ((UIStaticText) findByID(ID_STATIC_ABOUT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS"));
        
        ((UIStaticText) findByID(ID_STATIC_RESET)).setFontSize(40.0f);
        ((UIStaticText) findByID(ID_STATIC_RESET)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESETGAME"));
        
		((UISlider)findByID(ID_SLIDER_MUSIC)).setValue(Options.MusicVolume);
		((UISlider)findByID(ID_SLIDER_SOUND)).setValue(Options.SoundVolume);

                // A checked box means the channel is off
                if (Options.MusicOnOff == true){
                    ((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(false);
                }
                else{
                    ((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(true);
                }

		// The same inversion applies to sound: SoundOnOff true leaves its box unchecked.
		if (Options.SoundOnOff == true){
                    ((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(false);
                }
                else{
                    ((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(true);
                }
	}

	@Override
	public void drawBackground()
	{
		// Black at alpha 0x88 out of 0xFF, so the screen beneath stays visible but dimmed.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack()
	{

		// No next screen is set, so this screen simply closes.
		SetNextScreen(null);
		readyForClose = true;
	}

	@Override
	public boolean onTouchDownAction(int nID)
	{
		// Starts true; only the final else marks the ID as unhandled.
		boolean bResult = true;

		if (nID == ID_CHECK_MUSIC) // -------------------------
		{
			// A checked box means music off, so the music stops at once. Unchecked turns the flag
			// on and restarts the menu music straight away.
			if (((UICheckButton)findByID(ID_CHECK_MUSIC)).getCheck() == true){
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			}else{
				Options.MusicOnOff = true;
				ApplicationData.PlayMusicMenu();
			}
		}
		else if (nID == ID_CHECK_SOUND) // -------------------------
		{
			// Only the flag changes here; no sound is stopped or started.
			if (((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck() == true)
				Options.SoundOnOff = false;
			else
				Options.SoundOnOff = true;
		}
		else if (nID == ID_SLIDER_MUSIC) // -------------------------
		{
			// Music volume is applied to the sound system at once, while the sound volume below is
			// only stored in Options.
			Options.MusicVolume = ((UISlider)findByID(ID_SLIDER_MUSIC)).getValue();
			CGSoundSystem.SetMusicVolume(Options.MusicVolume);
                        System.out.println("MUSIC VOLUME: " + Options.MusicVolume);
		}
		else if (nID == ID_SLIDER_SOUND) // -------------------------
		{
			Options.SoundVolume = ((UISlider)findByID(ID_SLIDER_SOUND)).getValue();
		}
		else
			bResult = false;

		return bResult;
	}


	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bResult = true;

		if (nID == ID_SLIDER_SOUND) // -------------------------
		{
                    // Plays the menu sound when the sound slider is released, after touch-down has
                    // stored the new volume.
                    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		}
		else if (nID == ID_BUTTON_ABOUT) // --- about  -------------------------
		{
                    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                    // AboutScreen and ResetAppScreen both get this screen as their parent before
                    // it closes.
                    SetNextScreen(new AboutScreen());
                    GetNextScreen().setParent(this);
                    readyForClose = true;
		}
		else if (nID == ID_BUTTON_RESET) // --- reset -------------------------
		{
                    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                    SetNextScreen(new ResetAppScreen());
                    GetNextScreen().setParent(this);
                    readyForClose = true;
		}
		else if (nID == ID_BUTTON_BACK) // Return -------------------------
		{
                    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                    onBack();
		}
		else
                {
			// Other IDs, including the check boxes and the music slider, are not handled on
			// touch-up.
			bResult = false;
                }
		return bResult;
	}

}
