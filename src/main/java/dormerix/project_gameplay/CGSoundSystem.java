/*
 * Plays sound effects, looped asset sounds, background music and vibration, each gated by an
 * Options switch except ForceVibrate. Numeric sound IDs go through SoundEngine. Named assets go
 * through a local SoundPool, which caches each sample ID by path and records every started stream
 * so StopAll can stop them along with SoundEngine's sounds. Music uses one MediaPlayer that each
 * PlayMusic call replaces. m_AppActivity must be set before loading named sounds, starting music
 * or vibrating.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.SoundEngine;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem 
{
	//MAX_NUM_CONCURENT_STREAMS define the maximum number of sounds that can be played at a time
	private final static int MAX_NUM_CONCURENT_STREAMS = 10;
	/**
	 * Pool of up to MAX_NUM_CONCURENT_STREAMS streams on the music stream type, created when the
	 * class loads.
	 */
	private static SoundPool sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Maps an asset path to its SoundPool sample ID, stored as soon as the load is requested.
	 */
	private static Hashtable<String, Integer> soundsCache = new Hashtable<String, Integer>();
	/**
	 * Stream IDs returned by play calls, kept so StopAll can stop them.
	 */
	private static Vector<Integer> streams = new Vector<Integer>();
	private static MediaPlayer musicPlayer = null;
	public static Activity m_AppActivity = null;
	
	public CGSoundSystem()
	{
		
	}
	
	public static void Init()
	{
		System.out.println("Sound system initialization");
	}
	
	public static void Destroy()
	{
		System.out.println("Sound system deinitialization");
		sp = null;
	}
	
	public static void Play(int nSoundId, boolean loop)
	{
		// Options.SoundVolume is multiplied by 100 and truncated to an int for SoundEngine, so
		// 0.75 gives 75.
		if(Options.SoundOnOff)
			SoundEngine.playSound(nSoundId, (int)(Options.SoundVolume*100), loop);
	}
	
	/**
	 * The volume goes to SoundEngine as given, without scaling.
	 */
	public static void Play(int nSoundId, int vol, boolean loop)
	{
		if(Options.SoundOnOff)
			SoundEngine.playSound(nSoundId, vol, loop);
	}

	public static void PlayLooped(String szName)
	{		
		// Ignores null names and names shorter than three characters.
		if(Options.SoundOnOff && szName != null && szName.length() >= 3)
		{
			System.out.println("CGSoundSystem:PlayLooped() " + szName);
			playSoundInternal(szName, true);
		}
	}
	
	public static void StopAll()
	{
		SoundEngine.stopAllSounds();
		System.out.println("CGSound:StopAll() - All sounds will be stoped.");
		
		try
		{
			Enumeration<Integer> soundsEnumeration = streams.elements();
			
			while(soundsEnumeration.hasMoreElements())
			{
				Integer id = soundsEnumeration.nextElement();
				// If any stop call throws, the loop ends and the list is left uncleared.
				sp.stop(id);
			}
			streams.clear();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("CGSound:StopAll() - FAILED");
		}
	}
	
	/**
	 * The first request for a name loads it; later requests play the cached sample straight away.
	 */
	private static void playSoundInternal(String szName, boolean looped) 
	{
		int nLoopCount = -1;
		
		if(szName != null)
		{
			try
			{
				Integer soundID = soundsCache.get(szName);
				
				if(soundID == null)
				{
					try
					{
						AssetFileDescriptor afd = m_AppActivity.getAssets().openFd(szName);
						// On the first request the asset is loaded, cached under its path and
						// played once the load completes. A loop count of -1 repeats forever.
						sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
							public void onLoadComplete(SoundPool pool, int id, int status) {
								// Status 0 means the load succeeded; only then is the sound played
								// and its stream recorded.
								if (status == 0)
									streams.add(pool.play(id, Options.SoundVolume, Options.SoundVolume, 1, (looped)?-1:0, 1.0f));
							}
						});
						int id = sp.load(afd,1);
						afd.close();
						// Stored only when openFd and load did not throw, so after a failed load
						// the next request tries again.
						soundsCache.put(szName,id);
					}
					catch(Exception e)
					{
						System.out.println("Loading sound failed: " + szName);
						e.printStackTrace();
					}
				}
				else
				{
					// nLoopCount of -1 makes SoundPool repeat the sound until stopped.
					streams.add(sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, (looped == true) ? (nLoopCount) : 0, 1.0f));
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: " + szName);
			}	
		}
		else
			System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
	}
	
	public static void PlayMusic(int id)
	{
		// Any current track is stopped and released even when music is switched off, so calling
		// this with music off silences it.
		if(musicPlayer != null)
		{
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
		
		if(Options.MusicOnOff)
		{
			// The id is a raw resource ID handed to MediaPlayer.create.
			musicPlayer = MediaPlayer.create(m_AppActivity, id);
			
			try
			{
				musicPlayer.setLooping(true);
				musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
				musicPlayer.start();
				System.out.println("AAAAAAAA: CGSoundSystem.PlayMusic(R.raw.galaxy_1) OK!....");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static void SetMusicVolume(float v) 
	{
		// Applies only to a track that is playing, and does not change Options.MusicVolume, so the
		// next PlayMusic uses the stored value.
		if(musicPlayer!=null && musicPlayer.isPlaying())
			musicPlayer.setVolume(v, v);
	}

	public static boolean IsMusicPlayed()
	{		
		return (musicPlayer != null && musicPlayer.isPlaying());
	}
	
	/**
	 * Stops without releasing; the player is kept until the next PlayMusic releases it, and
	 * IsMusicPlayed then returns false.
	 */
	public static void StopMusic()
	{
		if (IsMusicPlayed())
		{
			musicPlayer.stop();
		}
	}
	
	/**
	 * Vibrates for the given number of milliseconds, only when Options.Vibration is on.
	 */
	public static void Vibrate(int nMiliseconds)
	{
		if(Options.Vibration)
		{
			Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(nMiliseconds);
		}
	}

	/**
	 * Same as Vibrate but ignores Options.Vibration.
	 */
	public static void ForceVibrate(int nMiliseconds)
	{
		Vibrator v = (Vibrator)m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(nMiliseconds);		
	}
		
}
