/*
 * Empty win screen: it loads no layout, ignores back and focus return, and reports every touch as
 * unhandled.
 */
package dormerix.project_gui;

import dormerix.core_gui.UIScreen;

public class LevelWinScreen extends UIScreen {

    protected boolean m_bEndOfCareer = false;

    public LevelWinScreen() {
    }

    @Override
    public void onBack()
    {
    }

    @Override
    public boolean onTouchUpAction(int nID) {
    return false;
    }

    @Override
    public void onFocusBack() {
    }
}
