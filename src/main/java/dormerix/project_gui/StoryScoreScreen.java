/*
 * Results screen shown after a story level. The constructor shows the level's points and whacked
 * count from CGLevelStats and loads the empty and full star textures. m_nMinimumScore and
 * m_nCurrentScore are public and read by UpdateInfo, which must run after they are set. UpdateInfo
 * unlocks the next level or turns Next into a retry, and sets the counting speed. onUpdate then
 * counts the shown points up and lights up to three stars. Next loads the following level, retries
 * the same one, or opens EndOfCareerScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class StoryScoreScreen extends UIScreen {

	protected static final int ID_BUTTON_EXIT = 120;
	protected static final int ID_BUTTON_NEXT = 121;

	protected static final int ID_IMAGE_STAR1 = 50;
	protected static final int ID_IMAGE_STAR2 = 51;
	protected static final int ID_IMAGE_STAR3 = 52;

	protected static final int ID_STATIC_STATS1 = 200;
	protected static final int ID_STATIC_STATS2 = 201;

	/**
	 * Set by UpdateInfo when the level just passed is the last one. It makes Next open
	 * EndOfCareerScreen instead of loading a level.
	 */
	protected boolean m_bEndOfCareer = false;

	/**
	 * Pass mark and first-star threshold. The second and third stars need 1.5 and 2 times this
	 * value.
	 */
	public int m_nMinimumScore;
	/**
	 * Final score for the level, which is the target the displayed counter climbs to.
	 */
	public int m_nCurrentScore;
	/**
	 * Displayed score, grown each update toward m_nCurrentScore.
	 */
	protected float m_fSc = 0f;
	/**
	 * Counting speed in points per second, set by UpdateInfo to half the score.
	 */
	public float m_fAddScorePerSec;

	protected CGTexture[] m_Textures;

	public StoryScoreScreen() {
		CGEngine.m_bPause = true;
		loadFromFile("/storyscore_view.lrs");
		((UIStaticText) findByID(ID_STATIC_STATS1)).setFontSize(36.0f);
		((UIStaticText) findByID(ID_STATIC_STATS1)).setAlignment(3);

		((UIStaticText) findByID(ID_STATIC_STATS1)).setText(ApplicationData.lp
		        .getTranslatedString(Options.languageID,
		                "TID_RESULTS_POINTS")
		        + ApplicationData.defaultFont.encodeDynamicString(" "
		                + CGLevelStats.m_nScore));

		((UIStaticText) findByID(ID_STATIC_STATS2)).setFontSize(36.0f);
		((UIStaticText) findByID(ID_STATIC_STATS2)).setAlignment(3);
		((UIStaticText) findByID(ID_STATIC_STATS2)).setText(ApplicationData.lp
		        .getTranslatedString(Options.languageID,
		                "TID_RESULTS_WHACKED")
		        + ApplicationData.defaultFont.encodeDynamicString(" "
		                + CGLevelStats.m_nCoins));

		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		bDrawParent = false;

		SetTransition(eTransitionType_None, eTransitionType_Black, 300);

		m_Textures = new CGTexture[2];
		m_Textures[0] = TextureManager.AddTexture("/menu/star_empty.png");
		m_Textures[1] = TextureManager.AddTexture("/menu/star_full.png");
	}

	public void UpdateInfo() {
		if (m_nCurrentScore >= m_nMinimumScore) {
			// The adventure level only moves forward. For example, passing level 4 with adventure
			// level 2 raises it to 5, while with adventure level 9 it stays at 9.
			if (CGUserCareer.GetAdventureLevel() < CGEngine.m_nCurrentStoryLevel + 1)
				CGUserCareer.SetAdventureLevel(CGEngine.m_nCurrentStoryLevel
				        + 1);
			// The career ends when the index after the passed level reaches eMaxLevels.
			if (CGEngine.m_nCurrentStoryLevel + 1 >= CGUserCareer.eMaxLevels)
				m_bEndOfCareer = true;
		} else {
			// Level failed: the next button becomes a retry button
			((UIButton) findByID(ID_BUTTON_NEXT)).setTextures(
			        TextureManager.AddTexture("/menu/retry.png"),
			        TextureManager.AddTexture("/menu/retry_s.png"),
			        TextureManager.AddTexture("/menu/retry.png"));
		}

		// The score counter fills up over two seconds
		m_fAddScorePerSec = m_nCurrentScore / 2f;
		// The counter restarts from 0 on each call. For example, a score of 900 counts at 450 per
		// second and reaches 900 after 2000 ms of updates.
		m_fSc = 0f;
	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);

		// Example: at 450 per second, a 16 ms update adds 7.2. The clamp stops the last step from
		// overshooting. Before UpdateInfo sets a rate, the rate is 0 and the counter stays at 0.
		m_fSc += m_fAddScorePerSec * deltaTimeInMs / 1000f;
		if (m_fSc > m_nCurrentScore)
			m_fSc = m_nCurrentScore;

		((UIStaticText) findByID(ID_STATIC_STATS1)).setText(ApplicationData.lp
		        .getTranslatedString(Options.languageID,
		                "TID_RESULTS_POINTS")
		        + ApplicationData.defaultFont.encodeDynamicString(" "
		                + (int) m_fSc));

		// Stars at 100%, 150% and 200% of the minimum score
		if (m_fSc >= m_nMinimumScore) {
			((UIImage) findByID(ID_IMAGE_STAR1)).setTexture(m_Textures[1]);
		} else {
			((UIImage) findByID(ID_IMAGE_STAR1)).setTexture(m_Textures[0]);
		}
		// Stars follow the counting value rather than the final score, so they light up one by one
		// as it climbs. m_nMinimumScore / 2 is integer division, so a minimum of 101 gives
		// thresholds of 101, 151 and 202.
		if (m_fSc >= (m_nMinimumScore + (m_nMinimumScore / 2))) {
			((UIImage) findByID(ID_IMAGE_STAR2)).setTexture(m_Textures[1]);
		} else {
			((UIImage) findByID(ID_IMAGE_STAR2)).setTexture(m_Textures[0]);
		}
		if (m_fSc >= (m_nMinimumScore + (m_nMinimumScore))) {
			((UIImage) findByID(ID_IMAGE_STAR3)).setTexture(m_Textures[1]);
		} else {
			((UIImage) findByID(ID_IMAGE_STAR3)).setTexture(m_Textures[0]);
		}
	}

	@Override
	public void onFocusBack() {
		// After the base handling, a return of focus switches ApplicationData back to game mode.
		super.onFocusBack();
		ApplicationData.setGameMode();
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
		        ApplicationData.screenHeight, 0x88000000);
	}

	/**
	 * Back is ignored, so only Exit and Next leave the results.
	 */
	@Override
	public void onBack() {

	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_EXIT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			readyForClose = true;
			ApplicationData.setMainMenuMode();
			// Exit goes to a fresh MainMenuScreen in main menu mode without dropping the parent.
			UIScreen.SetNextScreen(new MainMenuScreen());
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			StartTransitionOut();
			return true;
		} else if (nID == ID_BUTTON_NEXT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// A passed level moves m_nCurrentStoryLevel forward before loading. A failed level
			// keeps the index, so the LoadingScreen replays the same level, which matches the
			// retry textures set in UpdateInfo.
			if (!m_bEndOfCareer) {
				if (m_nCurrentScore >= m_nMinimumScore) {
					CGEngine.m_nCurrentStoryLevel++;
				}
				setParent(null);
				UIScreen.SetNextScreen(new LoadingScreen());
				readyForClose = true;
				CGEngine.m_bGameActive = false;
				CGEngine.m_bPause = false;
				StartTransitionOut();
			} else {
				// At the end of the career no level is loaded. EndOfCareerScreen is queued with
				// this screen as its parent, and the engine flags are left as they are.
				UIScreen.SetNextScreen(new EndOfCareerScreen());
				UIScreen.GetNextScreen().setParent(this);
				readyForClose = true;
			}
			return true;
		}
		// Any other ID is left unhandled and reported as false.
		return false;
	}

}
