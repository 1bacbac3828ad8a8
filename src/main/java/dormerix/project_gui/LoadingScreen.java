/*
 * Black loading screen. It first sets the application to main-menu mode, then on its second update
 * loads the level with CGEngine.Load2 and ends loading with level.lrs before closing itself.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;

public class LoadingScreen extends UIScreen {

    /**
     * Counts onUpdate calls; loading begins when it reaches 2.
     */
    int					nTicker = 0;

    public LoadingScreen() {
        loadFromFile("/loadinglevel_view.lrs");
        ApplicationData.generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;
    }

    @Override
    public void drawBackground() { // Draw a black background.
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0xFF000000);
    }

    @Override
    public void onBack() {
    }

    @Override
    public boolean onTouchUpAction(int nID) {
        return false;
    }

    @Override
    public void onUpdate(int deltaTimeInMs) {
        // lifeTime is advanced here directly, since super.onUpdate is not called.
        lifeTime += deltaTimeInMs;
        nTicker++;

        // Load on the second tick, so the loading view has been drawn once
        if (nTicker == 2 && !readyForClose){
            CGEngine.Load2(null);

            ApplicationData.getGame().endLoading("level.lrs");
            // Closes the screen only after endLoading has returned.
            readyForClose = true;
        }
    }
}
