/*
 * Tracks which of 15 achievements are completed, shows a popup on each first completion, and
 * stores the flags plus an immune-thief counter in a BGStore named "Achievements".
 * completeAchievement sets a flag only once, notifies AchievementPopup, then awards the final
 * achievement once all others are done. Save writes nothing until Load has run, so stored data is
 * not overwritten by defaults. The stored record is 15 booleans followed by one int.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGAchievements {
	/**
	 * Ids index arrAchievementsCompleted; eMaxAchievements sizes both the array and the saved
	 * record.
	 */
	public static final int
		eAchi_Oups							= 0,
		eAchi_Pull_Him_Out                  = 1,
		eAchi_Savior_Of_XMas				= 2,
		eAchi_ComboBoy						= 3,
		eAchi_TrippleMan					= 4,
		eAchi_Catch_Them_All				= 5,
		eAchi_Faster						= 6,
		eAchi_Underachiever					= 7,
		eAchi_Overachiever					= 8,
		eAchi_Flawless_Victory				= 9,
		eAchi_Anyone_Out_There				= 10,
		eAchi_They_See_Your_Soul			= 11,
		eAchi_I_Need_Gifts					= 12,
		eAchi_TimeLord						= 13,
		eAchi_CompleteAll					= 14,
		eMaxAchievements					= 15;
	
	protected static boolean[] arrAchievementsCompleted = new boolean[eMaxAchievements];
	protected static boolean m_bLoaded = false;
	public static int m_nCurrentImmuneThiefs; // Save/load
	
	public static void Reset()
	{
		for (int i = 0; i < eMaxAchievements; i++)
			arrAchievementsCompleted[i] = false;

		m_nCurrentImmuneThiefs = 0;
	}

	public static void completeAchievement(int nIndex)
	{
		// Makes repeated calls no-ops and ends the re-entry from checkAllAchievementsCompleted
		// after the final award.
		if (arrAchievementsCompleted[nIndex] == false)
		{
			arrAchievementsCompleted[nIndex] = true;
			AchievementPopup.NewAchievement(nIndex);
			checkAllAchievementsCompleted();
		}
	}
	
	public static boolean isAchievementCompleted(int achievement)
	{
		return arrAchievementsCompleted[achievement];
	}
	
	protected static void checkAllAchievementsCompleted()
	{
		// every achievement except the "complete all" one itself
		for (int i = 0; i < eAchi_CompleteAll; i++)
		{
			if (arrAchievementsCompleted[i] == false)
				return;
		}
		
		completeAchievement(eAchi_CompleteAll);
	}
	
	public static void Load()
	{
		BGStore store = BGStore.openStoreToRead("Achievements");
		if (store == null)
		{
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			m_bLoaded = true;
		}
		else
		{
			try
			{
				DataInputStream dIStream = store.getInStream();			
				// An empty store leaves the current flags unchanged but still counts as loaded.
				if (dIStream != null && dIStream.available() > 0)
				{
					for (int i = 0; i < eMaxAchievements; i++)
						arrAchievementsCompleted[i] = dIStream.readBoolean();

					// Save/load
					m_nCurrentImmuneThiefs = dIStream.readInt();
				}
				store.close();
				m_bLoaded = true;
			}
			catch (Exception e) 
			{
				Log.DEBUG_LOG(4,"Reading Achievements from RS failed!");
				try { store.close(); } catch (IOException ce) {}
				// On a read failure the flags and counter are reset, so a partly read record is
				// discarded.
				Reset();
				m_bLoaded = true;
			}
		}
	}	

	public static void Save()
	{
		if (!m_bLoaded)
		{
			System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
			return;
		}
		
		BGStore store = BGStore.openStoreToWrite("Achievements");
		if (store == null)
		    return;
	
		try 
		{	
			DataOutputStream dOStream = store.getOutStream();
			
			for (int i = 0; i < eMaxAchievements; i++)
				dOStream.writeBoolean(arrAchievementsCompleted[i]);			
			
			// Save/load
			dOStream.writeInt(m_nCurrentImmuneThiefs);
			
			store.close();
		} 
		catch(IOException ioe) 
		{
			Log.DEBUG_LOG(4,"Serialization of Achievements failed!");			
			ioe.printStackTrace();
			try { store.close(); } catch (IOException ce) {}
		}
	}
}
