/*
 * Main menu, drawn over translucent black with black fades in and out. Each button plays the menu
 * sound, opens its submenu with this menu set as parent, and closes the menu. The back key and the
 * exit button both open AbortAppScreen in the same way.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class MainMenuScreen extends UIScreen {

    /**
     * IDs must match the buttons in mainmenu_view.lrs; they are compared only within this screen.
     */
    protected static final int ID_BUTTON_PLAY = 120;
    protected static final int ID_BUTTON_ACHIEVEMENTS = 121;
    protected static final int ID_BUTTON_BURGLASTIARY = 122;
    protected static final int ID_BUTTON_HELP = 123;
    protected static final int ID_BUTTON_OPTIONS = 124;
    protected static final int ID_BUTTON_EXIT = 125;

    public MainMenuScreen() {
        loadFromFile("/mainmenu_view.lrs");
        SetTransition(eTransitionType_Black, eTransitionType_Black, 200);
    }

    @Override
    public void drawBackground() { // Draw a semi-transparent black background.
        // Black at alpha 0x88 out of 0xFF, so whatever lies beneath shows through dimmed.
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }

    @Override
    public void onBack() {
        // AbortAppScreen is parented to this menu, just as the submenus are.
        SetNextScreen(new AbortAppScreen());
        GetNextScreen().setParent(this);
        readyForClose = true;
    }

    @Override
    public boolean onTouchUpAction(int nID) {
        boolean bResult = true;
        if (nID == ID_BUTTON_PLAY) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(new SelectModeScreen());
            // The parent is set before the menu closes, so the new screen holds a reference to
            // this menu.
            GetNextScreen().setParent(this);            
            readyForClose = true;
        } else if (nID == ID_BUTTON_ACHIEVEMENTS) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(new AchievementsScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
        } else if (nID == ID_BUTTON_BURGLASTIARY) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(new BurglastiaryScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
        } else if (nID == ID_BUTTON_EXIT) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            // Exit reuses onBack, so the button and the back key lead to the same prompt.
            onBack();
        } else if (nID == ID_BUTTON_HELP) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(new HelpScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
        } else if (nID == ID_BUTTON_OPTIONS) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(new OptionsScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
        } else {            
            // IDs not listed leave the touch unhandled.
            bResult = false;
        }
        return bResult;
    }
}
