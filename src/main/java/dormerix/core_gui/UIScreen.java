/*
 * Runs one screen. loadFromFile builds the control list, and paint draws the parent when asked,
 * then the background, the controls and the fade. keyTouchEvent turns pixel touches into
 * design-unit hits. A down captures a control, and that control alone gets the moves and the
 * release, with onTouchDownAction and onTouchUpAction as the subclass's hooks. Fades advance only
 * through onUpdate.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic2d.CGTexture;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.system.FileManager;
import dormerix.system.Options;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * A screen of the game: controls read from a view file, a fade in and out, and the screen stack
 * that ApplicationData.Step drives (the current screen, the next one, and each screen's parent).
 *
 * A view file is plain text, one control a line, '#' starting a comment, in design units:
 * "image ID X Y W H TEXTURE", "button ID X Y W H NORMAL PRESSED INACTIVE [WORD...]",
 * "check ID X Y W H UNCHECKED CHECKED [WORD...]", "slider ID X Y W H TRACK KNOB",
 * "text ID X Y W H [TEXT...]". A texture "-" is none; words are looked up in the language pack.
 */
public abstract class UIScreen {
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;

	private static UIScreen m_CurrentScreen = null;
	private static UIScreen m_NextScreen = null;
	public static boolean m_bOnBackFlag = false;

	public boolean readyForClose = false;
	public long lifeTime = 0;
	public boolean bDrawParent = false;
	public int m_nModalScreen = 1;

	protected Vector<UIControl> m_Controls = new Vector<UIControl>();
	private UIScreen m_Parent = null;
	/**
	 * The control that took the last down; it alone gets the moves and the release, even off its
	 * rectangle, until a release or a new down clears it.
	 */
	private UIControl m_TouchedControl = null;
	private int m_nAlignment = 0;

	private int m_nTransitionIn = eTransitionType_None;
	private int m_nTransitionOut = eTransitionType_None;
	private int m_nTransitionTime = 0;
	/**
	 * The fade clock in milliseconds, or -1 when no fade runs.
	 */
	private int m_nFadeTime = -1;
	private boolean m_bFadeOut = false;
	/**
	 * Set by a finished fade-out; it keeps the screen black until StartTransitionIn or onFocusBack
	 * clears it.
	 */
	private boolean m_bFadedOut = false;

	public static void SetCurrentScreen(UIScreen screen) {
		m_CurrentScreen = screen;
	}

	public static UIScreen GetCurrentScreen() {
		return m_CurrentScreen;
	}

	public static void SetNextScreen(UIScreen screen) {
		m_NextScreen = screen;
	}

	public static UIScreen GetNextScreen() {
		return m_NextScreen;
	}

	public void loadFromFile(String szFileName) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(FileManager.OpenFile(szFileName), "UTF-8"));
			String szLine;
			while ((szLine = reader.readLine()) != null) {
				szLine = szLine.trim();
				if (szLine.length() == 0 || szLine.charAt(0) == '#')
					continue;
				// Any run of whitespace separates fields; every kind reads p[1] to p[5], so a
				// shorter line throws.
				String[] p = szLine.split("\\s+");
				int nID = Integer.parseInt(p[1]);
				float x = Float.parseFloat(p[2]), y = Float.parseFloat(p[3]);
				float w = Float.parseFloat(p[4]), h = Float.parseFloat(p[5]);
				// Controls keep file order: later lines draw over earlier ones and are hit-tested
				// first, and an unknown kind is skipped.
				if (p[0].equals("image"))
					m_Controls.addElement(new UIImage(nID, x, y, w, h, texture(p[6])));
				else if (p[0].equals("button"))
					m_Controls.addElement(new UIButton(nID, x, y, w, h, texture(p[6]), texture(p[7]), texture(p[8]), words(p, 9)));
				else if (p[0].equals("check"))
					m_Controls.addElement(new UICheckButton(nID, x, y, w, h, texture(p[6]), texture(p[7]), words(p, 8)));
				else if (p[0].equals("slider"))
					m_Controls.addElement(new UISlider(nID, x, y, w, h, texture(p[6]), texture(p[7])));
				else if (p[0].equals("text")) {
					UIStaticText text = new UIStaticText(nID, x, y, w, h);
					text.setText(words(p, 6));
					m_Controls.addElement(text);
				}
			}
			reader.close();
		} catch (Exception e) {
			// A bad line ends the read there, and the controls added before it stay.
			Log.DEBUG_LOG(4, "UIScreen: reading " + szFileName + " failed!");
		}
	}

	private static CGTexture texture(String szName) {
		return szName.equals("-") ? null : TextureManager.AddTexture(szName);
	}

	/**
	 * Tokens are rejoined with single spaces, so the pack key must use single spaces; a key the
	 * pack lacks is shown as the joined words.
	 */
	private static String words(String[] p, int nFirst) {
		String szWords = "";
		for (int i = nFirst; i < p.length; i++)
			szWords += (i > nFirst ? " " : "") + p[i];
		return ApplicationData.lp.getTranslatedString(Options.languageID, szWords);
	}

	public UIControl findByID(int nID) {
		for (UIControl control : m_Controls)
			if (control.m_nID == nID)
				return control;
		return null;
	}

	public void SetTransition(int nIn, int nOut, int nTimeInMs) {
		m_nTransitionIn = nIn;
		m_nTransitionOut = nOut;
		m_nTransitionTime = nTimeInMs;
	}

	/**
	 * Without a black fade-in, or with zero time, no fade starts; clearing m_bFadedOut removes the
	 * black left by an earlier fade-out in either case.
	 */
	public void StartTransitionIn() {
		m_bFadedOut = false;
		if (m_nTransitionIn == eTransitionType_Black && m_nTransitionTime > 0) {
			m_nFadeTime = 0;
			m_bFadeOut = false;
		}
	}

	public void StartTransitionOut() {
		if (m_nTransitionOut == eTransitionType_Black && m_nTransitionTime > 0) {
			m_nFadeTime = 0;
			m_bFadeOut = true;
		}
	}

	/**
	 * True when no fade runs.
	 */
	public boolean IsTransitionOver() {
		return m_nFadeTime < 0;
	}

	public boolean isReadyForClose() {
		return readyForClose;
	}

	public UIScreen getParent() {
		return m_Parent;
	}

	public void setParent(UIScreen parent) {
		m_Parent = parent;
	}

	/**
	 * 0 lets the touches the screen does not take reach the game.
	 */
	public int GetModalScreen() {
		return m_nModalScreen;
	}

	/**
	 * 3 centres the layout on the screen; any other anchor uses CGEngineRenderer's offsets.
	 */
	public void SetAlignment(int nAnchor) {
		m_nAlignment = nAnchor;
	}

	/**
	 * Example for anchor 3: width 720 at scale 1.2 gives (720 - 576) / 2 = 72 pixels, which
	 * centres a layout 480 units wide.
	 */
	private float getOffsetX() {
		if (m_nAlignment == 3)
			return (ApplicationData.screenWidth - 480 * CGEngine.m_fEngineScale) / 2;
		return CGEngineRenderer.m_fScreenOffsetX;
	}

	private float getOffsetY() {
		if (m_nAlignment == 3)
			return (ApplicationData.screenHeight - 800 * CGEngine.m_fEngineScale) / 2;
		return CGEngineRenderer.m_fScreenOffsetY;
	}

	public void onUpdate(int deltaTimeInMs) {
		lifeTime += deltaTimeInMs;
		if (m_nFadeTime >= 0) {
			m_nFadeTime += deltaTimeInMs;
			if (m_nFadeTime >= m_nTransitionTime) {
				m_nFadeTime = -1;
				m_bFadedOut = m_bFadeOut;
			}
		}
	}

	public void paint() {
		// The parent draws first so that this screen lies over it, and it recurses if the parent
		// also sets bDrawParent.
		if (bDrawParent && m_Parent != null)
			m_Parent.paint();
		drawBackground();
		drawControlls();
		drawTransition();
	}

	public void drawBackground() {
	}

	public void drawControlls() {
		for (UIControl control : m_Controls)
			if (control.getVisible())
				control.draw(getOffsetX(), getOffsetY(), CGEngine.m_fEngineScale);
	}

	/**
	 * Black over the screen by the fade's progress; black stays after a finished fade-out.
	 */
	public void drawTransition() {
		int nAlpha = 0;
		if (m_nFadeTime >= 0) {
			// Example: 100 ms into a 400 ms fade-in gives f 0.25 and alpha 191; a fade-out at the
			// same point gives 63.
			float f = (float) m_nFadeTime / m_nTransitionTime;
			nAlpha = (int) (255 * (m_bFadeOut ? f : 1 - f));
		} else if (m_bFadedOut)
			nAlpha = 255;
		// Alpha in the top byte with zero colour bytes makes an ARGB black at that opacity.
		if (nAlpha > 0)
			Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, nAlpha << 24);
	}

	/**
	 * Hands the touch to the topmost visible, active control under it. True when a control took
	 * the touch (or, for a move or release, its down).
	 */
	public boolean keyTouchEvent(TouchCommand cmd) {
		// Inverts offset + x * scale, turning pixels into the design units the control rectangles
		// use.
		float x = (cmd.areaX - getOffsetX()) / CGEngine.m_fEngineScale;
		float y = (cmd.areaY - getOffsetY()) / CGEngine.m_fEngineScale;

		if (cmd.onPressed == 1 || cmd.onPressed == 3) {
			m_TouchedControl = null;
			// Scans from the last control, which is the one drawn on top; a control whose
			// touchDown refuses lets the scan reach the ones below.
			for (int i = m_Controls.size() - 1; i >= 0; i--) {
				UIControl control = m_Controls.elementAt(i);
				if (control.getVisible() && control.m_bActive && control.contains(x, y) && control.touchDown(x, y)) {
					m_TouchedControl = control;
					// Static text may capture a drag to scroll, but it never triggers
					// onTouchDownAction.
					if (!(control instanceof UIStaticText))
						onTouchDownAction(control.m_nID);
					return true;
				}
			}
			return false;
		}

		UIControl control = m_TouchedControl;
		if (control == null)
			return false;
		// Moves, and any state other than 1, 2 or 3 (treated as a release), go only to the
		// captured control.
		if (cmd.onPressed == 2) {
			if (control.touchMove(x, y))
				onTouchDownAction(control.m_nID);
		} else {
			m_TouchedControl = null;
			if (control.touchUp(x, y))
				onTouchUpAction(control.m_nID);
		}
		// True whenever a control held the touch, even when its move or release triggered no
		// action.
		return true;
	}

	public boolean keyEvent(KeyCommand cmd) {
		return false;
	}

	public void onBack() {
	}

	public boolean onTouchDownAction(int nID) {
		return false;
	}

	public boolean onTouchUpAction(int nID) {
		return false;
	}

	/**
	 * The screen shows again after a child closed back to it.
	 */
	public void onFocusBack() {
		readyForClose = false;
		m_nFadeTime = -1;
		m_bFadedOut = false;
	}

	public void onDestroy() {
	}
}
