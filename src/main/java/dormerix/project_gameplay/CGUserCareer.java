/*
 * Keeps the player's career in static fields and saves part of it to the "UserCareer" store. Load
 * clears everything, sets m_bReadyToSave and reads the stored record if one exists. Save returns
 * early unless that flag is set, and otherwise writes the same fields back in the same order. The
 * record holds the adventure level, 100 level scores, money, the best survival score and 10 best
 * timed scores. The nick and device platform are kept in memory only.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGUserCareer {

    // max levels in game (for adventure mode)
    public static final int eMaxLevels = 30;
    public static int m_nBestSurvivalScore = 0;
    /**
     * Null until Reset allocates its 10 entries; Load calls Reset first, and Save's loop depends
     * on that.
     */
    public static int[] m_nBestTimedScore = null;
    protected static String m_szNick = "";
    protected static int m_nAdventureLevel = 0;
    protected static String m_szDevicePlatform;
    public static int[] m_arrLevelScore = new int[100];
    // money in bank
    public static int m_nMoney = 0;
    public static boolean m_bReadyToSave = false;

    public static void Reset() {

        m_nAdventureLevel = 0;
        m_szNick = "";
        m_szDevicePlatform = "";
        m_arrLevelScore = new int[100];
        for (int i = 0; i < 100; i++) {
            m_arrLevelScore[i] = 0;
        }
        m_nMoney = 0;
        m_nBestSurvivalScore = 0;
        m_nBestTimedScore = new int[10];
        for (int i = 0; i < 10; i++) {
            m_nBestTimedScore[i] = 0;
        }
    }

    /**
     * True only when the score beats the value stored at index 9 of the level-score array; an
     * equal score does not count.
     */
    public static boolean IsGoodScore(int nScore) {
        return nScore > m_arrLevelScore[9];
    }

    public static void Load() {
        // Clearing first means a missing or empty record leaves every field at its zero default.
        // Setting the flag here is what lets Save run even when nothing was read.
        Reset();
        m_bReadyToSave = true;

        BGStore store = BGStore.openStoreToRead("UserCareer");

        if (store != null) {
            try {
                DataInputStream dataStream = store.getInStream();

                // The record is read in exactly the order Save writes it: 113 ints, 452 bytes.
                // Changing one side alone would shift every later field.
                if (dataStream != null && dataStream.available() > 0) {
                    m_nAdventureLevel = dataStream.readInt();
                    m_arrLevelScore = new int[100];
                    for (int i = 0; i < 100; i++) {
                        m_arrLevelScore[i] = dataStream.readInt();
                    }
                    m_nMoney = dataStream.readInt();
                    m_nBestSurvivalScore = dataStream.readInt();
                    for (int i = 0; i < 10; i++) {
                        m_nBestTimedScore[i] = dataStream.readInt();
                    }
                }
                store.close();
            } catch (Exception ex) {
                Log.DEBUG_LOG(4, "Reading UserCareer from RS failed!");
                try { store.close(); } catch (IOException ce) {}
                // A read that fails part-way may already have overwritten some fields, so
                // everything is cleared back to defaults; the ready-to-save flag stays set.
                Reset();

            }
        }
    }

    public static void Save() {
        if (m_bReadyToSave == false) {
            return;
        }
        if (m_arrLevelScore == null) {
            return;
        }

        BGStore store = BGStore.openStoreToWrite("UserCareer");

        if (store != null) {
            try {
                DataOutputStream dataStream = store.getOutStream();

                dataStream.writeInt(m_nAdventureLevel);
                for (int i = 0; i < 100; i++) {
                    dataStream.writeInt(m_arrLevelScore[i]);
                }
                dataStream.writeInt(m_nMoney);
                dataStream.writeInt(m_nBestSurvivalScore);
                for (int i = 0; i < 10; i++) {
                    dataStream.writeInt(m_nBestTimedScore[i]);
                }
                store.close();
            } catch (IOException e) {
                Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
                e.printStackTrace();
                try { store.close(); } catch (IOException ce) {}
            }
        }
    }

    public static void SetAdventureLevel(int nLevel) {
        m_nAdventureLevel = nLevel;
    }

    public static int GetAdventureLevel() {
        return m_nAdventureLevel;
    }

    public static void SetNick(String szNick) {
        m_szNick = szNick;
    }

    public static String GetNick() {
        return m_szNick;
    }

    public static void SetDevicePlatform(String szPlatform) {
        m_szDevicePlatform = szPlatform;
    }

    public static String GetDevicePlatform() {
        return m_szDevicePlatform;
    }

    public static void UnlockAllLevels() {
        m_nAdventureLevel = 100;
    }
}
