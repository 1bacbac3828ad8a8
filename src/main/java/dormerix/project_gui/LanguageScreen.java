/*
 * Shows a language picker. The constructor loads the layout and fills up to six labels with
 * language names, each looked up in the current language. Each of six buttons sets
 * Options.languageID, reloads the translated strings and fades out to Logo0Screen. Label IDs
 * 216–221 and button IDs 116–121 pair up by position, and all of them must match the controls in
 * language_view.lrs. IDs that are not handled return false so the touch is left for other
 * handling.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.system.Options;

public class LanguageScreen extends UIScreen {

    /**
     * Label IDs looked up in the loaded layout; the Nth label names the language that the Nth
     * button selects.
     */
    protected static final int ID_STATIC_LANGUAGE1 = 216;
    protected static final int ID_STATIC_LANGUAGE2 = 217;
    protected static final int ID_STATIC_LANGUAGE3 = 218;
    protected static final int ID_STATIC_LANGUAGE4 = 219;
    protected static final int ID_STATIC_LANGUAGE5 = 220;
    protected static final int ID_STATIC_LANGUAGE6 = 221;

    /**
     * Button IDs checked in onTouchUpAction; ID_BUTTON_LANGUAGE1 + k sets languageID to k, for k
     * from 0 to 5.
     */
    protected static final int ID_BUTTON_LANGUAGE1 = 116;
    protected static final int ID_BUTTON_LANGUAGE2 = 117;
    protected static final int ID_BUTTON_LANGUAGE3 = 118;
    protected static final int ID_BUTTON_LANGUAGE4 = 119;
    protected static final int ID_BUTTON_LANGUAGE5 = 120;
    protected static final int ID_BUTTON_LANGUAGE6 = 121;

    public LanguageScreen() {
        // Must run before any findByID call, since every control here comes from this layout.
        loadFromFile("/language_view.lrs");

        // Each label is optional: if the layout lacks it, it is skipped instead of failing the
        // cast. Names are translated with Options.languageID as it stands when the screen is
        // built.
        if (findByID(ID_STATIC_LANGUAGE1) != null) {
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE1)).setFontSize(40.0f);
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENG"));
        }

        if (findByID(ID_STATIC_LANGUAGE2) != null) {
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE2)).setFontSize(40.0f);
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_GER"));
        }

        if (findByID(ID_STATIC_LANGUAGE3) != null) {
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE3)).setFontSize(40.0f);
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE3)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SPA"));
        }

        if (findByID(ID_STATIC_LANGUAGE4) != null) {
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE4)).setFontSize(40.0f);
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE4)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ITA"));
        }

        if (findByID(ID_STATIC_LANGUAGE5) != null) {
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE5)).setFontSize(40.0f);
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE5)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_FRA"));
        }

        if (findByID(ID_STATIC_LANGUAGE6) != null) {
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE6)).setFontSize(40.0f);
            ((UIStaticText) findByID(ID_STATIC_LANGUAGE6)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POR"));
            // Only the sixth label is made visible here; the others keep the visibility the layout
            // gives them.
            findByID(ID_STATIC_LANGUAGE6).setVisible(true);
        }

        // Appears with no transition and leaves through a black transition of 200.
        SetTransition(eTransitionType_None, eTransitionType_Black, 200);
    }

    @Override
    public boolean onTouchUpAction(int nID) {
        // Starts true so every matched button reports the touch as handled; only the final else
        // clears it.
        boolean bResult = true;
        if (nID == ID_BUTTON_LANGUAGE1) {
            // English
            Options.languageID = 0;
            // The strings are reloaded after languageID changes and before the next screen is
            // built, so later lookups use the new language.
            ApplicationData.getApplicationData().loadLanguages();
            SetNextScreen(new Logo0Screen());
            // Marks this screen to close in favor of the Logo0Screen set just above;
            // StartTransitionOut then runs the black exit transition.
            readyForClose = true;
            StartTransitionOut();
        } else if (nID == ID_BUTTON_LANGUAGE2) {
            // German
            Options.languageID = 1;
            ApplicationData.getApplicationData().loadLanguages();
            SetNextScreen(new Logo0Screen());
            readyForClose = true;
            StartTransitionOut();
        } else if (nID == ID_BUTTON_LANGUAGE3) {
            // Spanish
            Options.languageID = 2;
            ApplicationData.getApplicationData().loadLanguages();
            SetNextScreen(new Logo0Screen());
            readyForClose = true;
            StartTransitionOut();
        } else if (nID == ID_BUTTON_LANGUAGE4) {
            // Italian
            Options.languageID = 3;
            ApplicationData.getApplicationData().loadLanguages();
            SetNextScreen(new Logo0Screen());
            readyForClose = true;
            StartTransitionOut();
        } else if (nID == ID_BUTTON_LANGUAGE5) {
            // French
            Options.languageID = 4;
            ApplicationData.getApplicationData().loadLanguages();
            SetNextScreen(new Logo0Screen());
            readyForClose = true;
            StartTransitionOut();
        } else if (nID == ID_BUTTON_LANGUAGE6) {
            // Portuguese
            Options.languageID = 5;
            ApplicationData.getApplicationData().loadLanguages();
            SetNextScreen(new Logo0Screen());
            readyForClose = true;
            StartTransitionOut();
        } else {            
            // An unknown ID leaves the touch unhandled.
            bResult = false;
        }
        return bResult;
    }
}
