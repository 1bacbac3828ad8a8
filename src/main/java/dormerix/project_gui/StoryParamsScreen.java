/*
 * Story level picker spread over two pages of 15 level buttons, each with a star image. UpdateInfo
 * refreshes the page label, the Next button and, for every slot, whether the level is unlocked and
 * which star texture matches its score, all read from CGUserCareer. A level button sets story mode
 * and the chosen level index, then leaves through a LoadingScreen. Next and Back change the page,
 * and Back on page 0 closes the picker.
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
import dormerix.project_gameplay.CGUserCareer;

public class StoryParamsScreen extends UIScreen {

	protected static final int ID_BUTTON_FIRST = 100;
	protected static final int ID_BUTTON_BACK = 120;
	protected static final int ID_BUTTON_NEXT = 121;

	protected static final int ID_IMAGE_FIRST = 300;

	protected static final int ID_STATIC_PAGENR = 250;

	/**
	 * Current page, 0 or 1. Only the Next and Back handlers change it, and each one keeps it
	 * within that range.
	 */
	protected int m_nPageNr;

	/**
	 * Star images indexed by a level's score, from 0 to 3.
	 */
	protected CGTexture[] m_Textures;

	public StoryParamsScreen() {
		loadFromFile("/storyparams_view.lrs");
		// The engine is left neither active nor paused while a level is being picked.
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		bDrawParent = false;

		m_nPageNr = 0;

		m_Textures = new CGTexture[4];
		m_Textures[0] = TextureManager.AddTexture("/menu/stars0.png");
		m_Textures[1] = TextureManager.AddTexture("/menu/stars1.png");
		m_Textures[2] = TextureManager.AddTexture("/menu/stars2.png");
		m_Textures[3] = TextureManager.AddTexture("/menu/stars3.png");

		SetTransition(eTransitionType_None, eTransitionType_Black, 300);

		((UIStaticText) findByID(ID_STATIC_PAGENR)).setAlignment(3);

		UpdateInfo();
	}

	public void UpdateInfo() {
		((UIStaticText) findByID(ID_STATIC_PAGENR)).setText(ApplicationData
		        .getFontByID(0).encodeDynamicString(
		                (m_nPageNr + 1) + " / 2"));

		// Next is shown only on page 0, since page 1 is the last.
		findByID(ID_BUTTON_NEXT).setVisible(m_nPageNr == 0);

		// Each page shows 15 levels; locked levels are disabled and show no stars
		int nStartLevel = 15 * m_nPageNr;
		// Example: with adventure level 17 on page 1, slots 0 to 2 (levels 15, 16 and 17, button
		// IDs 100 to 102) are active and show stars, and slots 3 to 14 are inactive with their
		// images hidden.
		for (int i = 0; i < 15; i++) {
			findByID(ID_BUTTON_FIRST + i).setActive(
			        CGUserCareer.GetAdventureLevel() >= (nStartLevel + i));
			findByID(ID_IMAGE_FIRST + i).setVisible(
			        CGUserCareer.GetAdventureLevel() >= (nStartLevel + i));
			// Scores are read only for unlocked levels. A score outside 0 to 3 leaves the image's
			// previous texture in place.
			if (findByID(ID_IMAGE_FIRST + i).getVisible()) {
				if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 0) {
					((UIImage) findByID(ID_IMAGE_FIRST + i))
					        .setTexture(m_Textures[0]);
				}
				if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 1) {
					((UIImage) findByID(ID_IMAGE_FIRST + i))
					        .setTexture(m_Textures[1]);
				} else if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 2) {
					((UIImage) findByID(ID_IMAGE_FIRST + i))
					        .setTexture(m_Textures[2]);
				} else if (CGUserCareer.m_arrLevelScore[nStartLevel + i] == 3) {
					((UIImage) findByID(ID_IMAGE_FIRST + i))
					        .setTexture(m_Textures[3]);
				}
			}
		}
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
		        ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		// Without a parent, a new SelectModeScreen is attached. SelectModeScreen sets itself as
		// parent when it opens this screen, so normally the existing one is kept.
		if (getParent() == null) {
			setParent(new SelectModeScreen());
		}
		UIScreen.SetNextScreen(null);
		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID >= ID_BUTTON_FIRST && nID <= (ID_BUTTON_FIRST + 15)) {

			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_nGameMode = CGEngine.eGameMode_Story;
			// The level index comes from page and button. For example, page 1 with button 104
			// gives 15 + 4 = 19.
			CGEngine.m_nCurrentStoryLevel = 15 * m_nPageNr
			        + (nID - ID_BUTTON_FIRST);
			// The parent is dropped before the LoadingScreen is queued, just as survival does in
			// SelectModeScreen.
			setParent(null);
			UIScreen.SetNextScreen(new LoadingScreen());
			StartTransitionOut();
			readyForClose = true;

			return true;
		} else if (nID == ID_BUTTON_NEXT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// The guard keeps the page at 1 at most, whatever the button's visibility.
			if (m_nPageNr == 0) {
				m_nPageNr++;
				UpdateInfo();
			}
			return true;
		} else if (nID == ID_BUTTON_BACK) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Back first steps back a page, and only on page 0 does it close the picker through
			// onBack.
			if (m_nPageNr > 0) {
				m_nPageNr--;
				UpdateInfo();
			} else {
				onBack();
			}
			return true;
		}
		// Any other ID is left unhandled and reported as false.
		return false;
	}
}
