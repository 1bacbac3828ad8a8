/*
 * Reads the sources and assets straight from the project tree as text and matches them with
 * regular expressions, so no app runs. The text table maps each key to its count of translation
 * columns.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGEngine;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data the code loads: every text key it reads in all six languages, every view's and the
 * code's textures, and story levels that can be won.
 */
public class DataTest {
	static final File ASSETS = new File("src/main/assets");

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	static void textures(String source, String from) {
		// Any path under menu or gameplay ending in .png, e.g. "menu/achi_ico.png", must exist
		// under 800x480.
		Matcher m = Pattern.compile("(menu|gameplay)/[A-Za-z0-9_/]+\\.png").matcher(source);
		while (m.find())
			assertTrue(from + " names " + m.group(), new File(ASSETS, "800x480/" + m.group()).exists());
	}

	@Test
	public void everyKeyTextureAndViewTheCodeNamesExists() throws Exception {
		Map<String, Integer> texts = new HashMap<>();
		for (String line : Files.readAllLines(new File(ASSETS, "gameTexts.EEE").toPath()))
			if (!line.startsWith("#"))
				texts.put(line.split("\t")[0], line.split("\t").length - 1);

		StringBuilder code = new StringBuilder();
		// The parent of project_gui is the dormerix source folder; every file in each of its
		// subfolders is joined into one text.
		for (File dir : new File("src/main/java/dormerix/project_gui").getParentFile().listFiles())
			for (File f : dir.listFiles())
				code.append(read(f));
		Matcher keys = Pattern.compile("\"((TID|GAME)_[A-Z_]+)\"").matcher(code);
		while (keys.find()) {
			String key = keys.group(1);
			if (!key.endsWith("_"))
				assertEquals(key, Integer.valueOf(6), texts.get(key));
			else // a key the code numbers: achievements 0..14, the rest 0..6
				for (int i = 0; i < (key.contains("ACHI_") ? 15 : 7); i++)
					assertEquals(key + i, Integer.valueOf(6), texts.get(key + i));
		}
		textures(code.toString(), "the code");

		// Views are named in the code as quoted paths that start with a slash and end in .lrs.
		Matcher views = Pattern.compile("\"/([a-z_0-9]+\\.lrs)\"").matcher(code);
		while (views.find()) {
			String view = read(new File(ASSETS, views.group(1)));
			textures(view, views.group(1));
			for (Matcher words = Pattern.compile("TID_[A-Z_]+").matcher(view); words.find();)
				assertEquals(words.group(), Integer.valueOf(6), texts.get(words.group()));
		}
	}

	@Test
	public void everyStoryLevelHasMoreScoringBugsThanItNeedsWithinItsTime() throws Exception {
		for (int level = 0; level < 30; level++) {
			File file = new File(ASSETS, (level + 1) + ".txt");
			List<String> lines = Files.readAllLines(file.toPath());
			int time = Integer.parseInt(lines.get(0).split(" ")[0]);
			assertEquals(CGEngine.m_arrStoryLevelTime[level] * 1000, time);
			int scoring = 0, last = 0;
			// The first line holds the level time in ms and the second line is skipped, so spawns
			// start at index 2 as "time type".
			for (String line : lines.subList(2, lines.size())) {
				int at = Integer.parseInt(line.split(" ")[0]), type = Integer.parseInt(line.split(" ")[1]);
				assertTrue(at >= last);
				last = at;
				// Types 0 and 11 are not counted as scoring.
				if (type != 0 && type != 11)
					scoring++;
			}
			// A level needing 20 must spawn at least 41 scoring bugs.
			assertTrue("level " + (level + 1), scoring > 2 * CGEngine.m_arrStoryLevelScoreNeeded[level]);
			// The last spawn must come more than 2 seconds before the level ends.
			assertTrue(last < time - 2000);
		}
	}
}
