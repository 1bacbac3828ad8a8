/*
 * Popup that announces a bug type over the current screen. The constructor pauses the game, loads
 * the layout, picks the bug texture from a value of 0 to 5, and fills the title and description
 * from translation keys built from that same value. Back, from the key or the button, unpauses the
 * game and closes the popup. If the popup has no parent at that point, a new HudScreen is set as
 * its parent first.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class NewBugScreen extends UIScreen {

    protected static final int ID_BUTTON_BACK = 110;

    /**
     * The image control that receives the bug texture chosen in the constructor.
     */
    protected static final int ID_IMAGE_ICON = 6;
    
    protected static final int ID_STATIC_TITLE = 201;
    protected static final int ID_STATIC_DESCRIPTION = 203;

    protected CGTexture 	m_Texture;
    /**
     * Bug type index, 0 to 5; it selects the texture and is appended to the text keys.
     */
    protected int			m_nValue = 0;

    public NewBugScreen(int nV) {
        // The screen beneath stays drawn behind the popup.
        bDrawParent = true;
        // Play stays paused while the popup is open; onBack clears the flag.
        CGEngine.m_bPause = true;

        // With a value of 3, for example, the texts come from TID_BURG_NAME_3 and TID_BURG_TEXT_3.
        m_nValue = nV;

        loadFromFile("/newbug_view.lrs");
        // For a value outside 0–5 no texture is loaded, and m_Texture is still null when it is
        // handed to the image.
        if (m_nValue == 0) {
            m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_big_thief_8.png");
        } else if (m_nValue == 1) {
            m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_exploding_8.png");
        } else if (m_nValue == 2) {
            m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_frozen_8.png");
        } else if (m_nValue == 3) {
            m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_immune_8.png");
        } else if (m_nValue == 4) {
            m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_multicolor_8.png");
        } else if (m_nValue == 5) {
            m_Texture = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/BUGS/bug_rainbow_8.png");
        }

       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(m_Texture);

        // Title
       ((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(50.0f);
       ((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(17);
       ((UIStaticText) findByID(ID_STATIC_TITLE)).setText(
                ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BURG_NAME_" + m_nValue));

        // Description
       ((UIStaticText) findByID(ID_STATIC_DESCRIPTION)).setFontSize(42.0f);
       ((UIStaticText) findByID(ID_STATIC_DESCRIPTION)).setAlignment(17);
       ((UIStaticText) findByID(ID_STATIC_DESCRIPTION)).setText(
                ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BURG_TEXT_" + m_nValue));
    }

    @Override
    public void drawBackground() { // Draw a semi-transparent black background.
        // Black at alpha 0x88 out of 0xFF, dimming whatever lies beneath.
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }

    @Override
    public void onBack() {
        CGEngine.m_bPause = false;
        // A popup with no parent gets a new HudScreen as parent before it closes.
        if (getParent() == null) {            
            setParent(new HudScreen());
        }
        // A null next screen means no new screen opens; this popup simply closes.
        SetNextScreen(null);
        readyForClose = true;
    }

    @Override
    public boolean onTouchUpAction(int nID) {
        // Only the back button is handled; any other ID returns false.
        boolean bResult = false;
        if (nID == ID_BUTTON_BACK) { // Return -------------------------
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
            bResult = true;
        }
        return bResult;
    }
}
