/*
 * Reads a view file only to register its textures early, by scanning for names ending in ".png"
 * instead of parsing the control lines.
 */
package dormerix.gameplay;

import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Preloads the textures of the screens the game shows first.
 */
public class ObjectsCache {
	public static void initializeMenuResources() {
		preloadView("/mainmenu_view.lrs");
	}

	public static void initMostImportantResources() {
		preloadView("/hud_view.lrs");
	}

	/**
	 * Adds every texture the view names to TextureManager.
	 */
	private static void preloadView(String szFileName) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(FileManager.OpenFile(szFileName), "UTF-8"));
			String szLine;
			// Every whitespace-separated token is checked, including those on comment lines, so a
			// name on a '#' line is loaded too.
			while ((szLine = reader.readLine()) != null)
				for (String szWord : szLine.trim().split("\\s+"))
					if (szWord.endsWith(".png"))
						TextureManager.AddTexture(szWord);
			reader.close();
		} catch (Exception e) {
			// A read error stops the scan, and the textures added before it stay registered.
			System.out.println("ObjectsCache: reading " + szFileName + " failed!");
		}
	}
}
