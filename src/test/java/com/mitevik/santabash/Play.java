/*
 * Runs a scripted play session from the file named in the play system property, one command per
 * line, through the same driver the tests use. Each line has its comment stripped, is split on
 * whitespace and is dispatched by its first word. After each command the trimmed line and the
 * driver's status are printed.
 */
package com.mitevik.santabash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays the game from a script, one command a line, '#' starting a comment:
 * frames N, wait MS, tap X Y, drag X1 Y1 X2 Y2, back, focus on|off, shot NAME
 * (target/play/NAME.png). Frames go at the wall clock's pace, as on a device. Prints the state
 * after each command.
 * Run with: mvn -q test -Dtest=Play -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		GameDriver game = new GameDriver().start();
		// With real time on, frames take as long as they would on a device, as the class comment
		// says.
		game.realTime = true;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			int hash = line.indexOf('#');
			// Splitting an empty or comment-only line gives a single empty string, which the next
			// check skips. Leading whitespace is trimmed first, so it never yields an empty first
			// field before a command.
			String[] p = (hash >= 0 ? line.substring(0, hash) : line).trim().split("\\s+");
			if (p[0].isEmpty())
				continue;
			switch (p[0]) {
			case "frames": game.frames(Integer.parseInt(p[1])); break;
			case "wait": game.waitMs(Integer.parseInt(p[1])); break;
			case "tap": game.tap(Float.parseFloat(p[1]), Float.parseFloat(p[2])); break;
			case "drag": game.drag(Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]), Float.parseFloat(p[4])); break;
			case "back": game.back(); break;
			case "focus": game.focus(p[1].equals("on")); break;
			case "shot": System.out.println("wrote " + game.shot(p[1])); break;
			// An unknown word stops the run rather than being skipped, so a typo in a script shows
			// up at once.
			default: throw new IllegalArgumentException("unknown command: " + line);
			}
			System.out.println(line.trim() + " -> " + game.status());
		}
	}
}
