/*
 * Runs the real activity under Robolectric and moves it forward one fixed step at a time. Each
 * frame advances the shadow clock by STEP_MS and draws the game view into one reused bitmap that
 * tests read pixels from. Touches go in as MotionEvents through the view between frames, and
 * navigation helpers chain taps at fixed screen coordinates. Reflection helpers read private
 * fields of screens and controls.
 */
package com.mitevik.santabash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.project_gameplay.CGBug;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.GiftRainGame;
import dormerix.project_gui.HudScreen;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

/**
 * Runs the game the way a device would: AppActivity built by Robolectric, its DrawView drawn into
 * a 480x800 bitmap once a frame on a fixed time step, touches sent through the view.
 */
public class GameDriver {
	public static final int STEP_MS = 33;

	public ActivityController<AppActivity> controller;
	public AppActivity activity;
	public Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	/** Paces frames to the wall clock, which the game's own timers (the achievement popup) read. */
	public boolean realTime = false;

	public GameDriver start() {
		// Robolectric's media player plays a source only once told what it holds; here, anything.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// Set after setup so that the game steps by exactly the time each frame advances the
		// shadow clock, about 30 frames a second.
		Platform.STEP_DELTA_TIME_IN_MS = STEP_MS;
		return this;
	}

	public GameDriver frames(int n) {
		// Stops early once the activity is finishing, so helpers draw nothing after the game
		// quits.
		for (int i = 0; i < n && !activity.isFinishing(); i++) {
			long due = System.currentTimeMillis() + STEP_MS;
			ShadowSystemClock.advanceBy(Duration.ofMillis(STEP_MS));
			Canvas canvas = new Canvas(frame);
			// Clearing to black keeps the previous frame's pixels out of pixel checks.
			canvas.drawColor(0xFF000000);
			activity.drawView.draw(canvas);
			// Parks in 1 ms slices until the frame's wall-clock slot ends.
			while (realTime && System.currentTimeMillis() < due)
				LockSupport.parkNanos(1000000);
		}
		return this;
	}

	public GameDriver waitMs(int ms) {
		// Rounds up to whole frames: 100 ms gives (100 + 32) / 33 = 4 frames, 132 ms of game time.
		return frames((ms + STEP_MS - 1) / STEP_MS);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with no meta state; the event is recycled once
		// dispatched.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.drawView.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Down, one frame, up, two frames (a frame draws before it takes input). */
	public GameDriver tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(2);
	}

	/** Down, eight moves a frame apart, up. */
	public GameDriver drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 8; i++) {
			// Points are linear: from (0, 0) to (80, 0) the moves land at x 10, 20, ... 80.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		return frames(2);
	}

	public GameDriver back() {
		activity.onBackPressed();
		return frames(1);
	}

	public GameDriver focus(boolean hasFocus) {
		activity.onWindowFocusChanged(hasFocus);
		return frames(1);
	}

	public File shot(String name) throws Exception {
		File file = new File("target/play/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	public UIScreen screen() {
		return UIScreen.GetCurrentScreen();
	}

	/** Frames until the current screen is of the class, at most n. */
	public GameDriver until(Class<?> screenClass, int n) {
		// Stops on the first match, after n frames, or when the activity finishes, so check the
		// screen afterwards.
		for (int i = 0; i < n && !screenClass.isInstance(screen()) && !activity.isFinishing(); i++)
			frames(1);
		return this;
	}

	/** A field of an object (or, given a class, a static one), whatever its access. */
	public static Object field(Object of, String name) throws Exception {
		// A Class argument means a static field, read with a null receiver.
		Class<?> c = of instanceof Class ? (Class<?>) of : of.getClass();
		while (true)
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(of instanceof Class ? null : of);
			} catch (NoSuchFieldException e) {
				// Climbs the superclass chain until some class declares the name; a name that none
				// declares ends in a NullPointerException when the chain runs out.
				c = c.getSuperclass();
			}
	}

	public boolean active(int id) throws Exception {
		return (Boolean) field(screen().findByID(id), "m_bActive");
	}

	/** The text a UIStaticText, or the word a button, of the current screen shows. */
	public String text(int id) throws Exception {
		Object control = screen().findByID(id);
		Field field = control instanceof UIStaticText ? UIStaticText.class.getDeclaredField("m_szText")
				: UIButton.class.getDeclaredField("m_szWord");
		field.setAccessible(true);
		return (String) field.get(control);
	}

	/** From the start: the language (0 English .. 5 Portuguese), the intro, the sound question. */
	public GameDriver toMainMenu(int language, boolean sound) {
		// Five frames let the language screen appear; the buttons sit 100 pixels apart from y 210,
		// so language 2 is at y 410.
		frames(5).tap(240, 210 + 100 * language);
		until(SoundScreen.class, 600).frames(10);
		tap(240, sound ? 445 : 565);
		return until(MainMenuScreen.class, 100).frames(10);
	}

	/** Taps the centre of the first bug out whose type the filter takes; false when none is out. */
	public boolean tapBug(java.util.function.IntPredicate type) {
		for (CGBug bug : CGEngine.m_arrBugs)
			if (bug.m_nTime > 0 && type.test(bug.m_nType)) {
				tap(bug.GetCenterX(), bug.GetCenterY());
				return true;
			}
		return false;
	}

	/** Plays on for ms, tapping each bad bug (types 1..4) as it comes out. */
	public GameDriver catchBugs(int ms) {
		// t advances one step per pass whether the pass tapped (three frames) or waited (one), so
		// ms bounds the passes, not the exact game time.
		for (int t = 0; t < ms; t += STEP_MS)
			if (!tapBug(type -> type >= 1 && type <= 4))
				frames(1);
		return this;
	}

	/** Taps only bugs of the first bad colour that comes out until that many combos are made. */
	public GameDriver catchOneColour(int combos) {
		// A one-element array, so the lambda can read the colour once it is set.
		int[] colour = { -1 };
		for (int made = 0; made < combos;) {
			// The count also rises when a gift rain begins, so a combo that starts one counts even
			// if the counter has not moved.
			int before = CGLevelStats.m_nKillAllCounter + (GiftRainGame.IsActive() ? 1 : 0);
			if (!tapBug(type -> type >= 1 && type <= 4 && (colour[0] < 0 || type == colour[0])))
				frames(1);
			else if (colour[0] < 0)
				colour[0] = CGLevelStats.m_arrLastColors[0];
			if (CGLevelStats.m_nKillAllCounter + (GiftRainGame.IsActive() ? 1 : 0) > before)
				made++;
		}
		return this;
	}

	/** From the main menu: story level (1..30), opened in the career first. */
	public GameDriver toStoryLevel(int level) {
		// Unlocks up to the level before the target, never lowering a career already past it.
		CGUserCareer.SetAdventureLevel(Math.max(CGUserCareer.GetAdventureLevel(), level - 1));
		// Two menu taps reach the level grid; levels 16..30 need the next-page button first.
		tap(240, 212).frames(3).tap(240, 270).frames(3);
		if (level > 15)
			tap(390, 755);
		int i = (level - 1) % 15;
		// A grid of 3 columns by 5 rows: level 8 is cell 7, at x 240, y 142 + 125·2 = 392.
		tap(90 + 150 * (i % 3), 142 + 125 * (i / 3));
		return until(HudScreen.class, 50).frames(20);
	}

	/** Whether the sound effect was played since the last call, which forgets what was played. */
	public static boolean played(int rawResId) throws Exception {
		// Reads the pool that SoundEngine holds now; a pool rebuilt by setNumberOfSounds keeps its
		// own record.
		ShadowSoundPool pool = Shadow.extract(field(SoundEngine.class, "m_SoundPool"));
		boolean was = pool.wasResourcePlayed(rawResId);
		pool.clearPlayed();
		return was;
	}

	/** Opens the screen as a caller would: over the current one, which it closes back to. */
	public GameDriver open(UIScreen next) {
		UIScreen parent = screen();
		UIScreen.SetNextScreen(next);
		next.setParent(parent);
		parent.readyForClose = true;
		return frames(3);
	}

	public String status() {
		if (activity.isFinishing())
			return "finished";
		UIScreen s = screen();
		String line = (s == null ? "none" : s.getClass().getSimpleName()) + " mode=" + ApplicationData.generalGameMode;
		if (ApplicationData.isInGameMode())
			line += " game=" + CGEngine.m_nGameMode + " level=" + (CGEngine.m_nCurrentStoryLevel + 1)
					+ " score=" + CGLevelStats.m_nScore + " coins=" + CGLevelStats.m_nCoins
					+ " lives=" + CGLevelStats.m_Lifes + " time=" + CGEngine.m_nCurrentLevelTime;
		return line;
	}
}
