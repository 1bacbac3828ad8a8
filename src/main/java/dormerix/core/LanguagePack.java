/*
 * Loads a tab-separated translation table into memory and answers lookups by key and language
 * column. create reads the whole file once, and getTranslatedString afterwards only reads the
 * table.
 */
package dormerix.core;

import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Translated texts. The pack is UTF-8 text, one key a line: KEY, then one text per language, all
 * separated by tabs; "\n" in a text is a line break and '#' starts a comment line.
 */
public class LanguagePack {
	/**
	 * Key to its texts, one per language column; a later line with the same key replaces the
	 * earlier one.
	 */
	private Hashtable<String, String[]> m_Texts = new Hashtable<String, String[]>();
	/**
	 * The widest row's text count; it starts at 1 and only grows, so it is at least 1 even for an
	 * empty or unreadable pack.
	 */
	private int m_nLanguages = 1;

	public static LanguagePack create(String szFileName, int nLanguage) {
		LanguagePack lp = new LanguagePack();
		try {
			InputStream is = FileManager.OpenFile(szFileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() == 0 || line.charAt(0) == '#')
					continue;
				String[] parts = line.split("\t");
				// String.split drops trailing empty fields, so a row ending in empty columns has
				// fewer texts, and those languages fall back to the key.
				String[] texts = new String[parts.length - 1];
				for (int i = 1; i < parts.length; i++)
					texts[i - 1] = parts[i].replace("\\n", "\u00ff");
				lp.m_Texts.put(parts[0], texts);
				if (texts.length > lp.m_nLanguages)
					lp.m_nLanguages = texts.length;
			}
			reader.close();
		} catch (Exception e) {
			// A missing file or read error still returns a pack holding the rows read before it.
			Log.DEBUG_LOG(4, "LanguagePack: reading " + szFileName + " failed!");
		}
		return lp;
	}

	public int getNumLanguages() {
		return m_nLanguages;
	}

	/**
	 * A key the pack lacks, or a language it has no text for, gives the key itself.
	 */
	public String getTranslatedString(int nLanguage, String szKey) {
		String[] texts = m_Texts.get(szKey);
		if (texts == null || nLanguage < 0 || nLanguage >= texts.length)
			return szKey;
		return texts[nLanguage];
	}
}
