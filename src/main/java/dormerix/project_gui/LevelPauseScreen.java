/*
 * Pause overlay for a running level. While it is open it forces CGEngine.m_bPause on, and it draws
 * the level beneath a translucent black fill. Resume and back both reactivate the game, clear the
 * pause and close the overlay with no next screen. Quit and restart open QuitLevelScreen or
 * RestartLevelScreen, with this overlay set as their parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class LevelPauseScreen extends UIScreen {

    protected static final int ID_BUTTON_RESUME = 125;
    protected static final int ID_BUTTON_RESTART = 126;
    protected static final int ID_BUTTON_QUIT = 128;

    /**
     * Pause flag as it was before this screen forced it on; read by the resume and back paths.
     */
    private boolean m_bWasPause;

    public LevelPauseScreen() {
        loadFromFile("/pause_view.lrs");
        m_bWasPause = CGEngine.m_bPause;
        CGEngine.m_bPause = true;
        // Keeps the paused level visible under the overlay.
        bDrawParent = true;
    }

    @Override
    public void drawBackground() { // Draw a semi-transparent black background.
        // ARGB 0x88000000 is black at alpha 0x88 out of 0xFF (136/255), so the level shows through
        // at about half brightness.
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }

    @Override
    public void onFocusBack() {
        super.onFocusBack();
        // When focus comes back to this overlay, the application is put back into game mode.
        ApplicationData.setGameMode();
    }

    @Override
    public void onBack() {
        // A null next screen closes the overlay without opening another; the game is then active
        // and unpaused.
        SetNextScreen(null);
        CGEngine.m_bGameActive = true;
        CGEngine.m_bPause = false;
        readyForClose = true;
        if (!m_bWasPause) {
            CGEngine.m_bPause = false;
        }
    }

    @Override
    public boolean onTouchUpAction(int nID) {
        boolean bResult = true;
        if (nID == ID_BUTTON_QUIT) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(new QuitLevelScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
        } else if (nID == ID_BUTTON_RESTART) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(new RestartLevelScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
        } else if (nID == ID_BUTTON_RESUME) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            // Same steps as onBack, after the menu sound plays.
            SetNextScreen(null);
            CGEngine.m_bGameActive = true;
            CGEngine.m_bPause = false;
            readyForClose = true;
            if (!m_bWasPause) {
                CGEngine.m_bPause = false;
            }
        } else {
            bResult = false;
        }
        return bResult;
    }
}
