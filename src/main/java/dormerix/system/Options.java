/*
 * Global settings held in static fields. reset switches music and sound on, vibration off, both
 * volumes to 0.4 and the accelerometer on; neither reset nor the store touches languageID.
 * writeConfigurationToStore saves the fields to the Options store, and readConfigurationFromStore
 * loads them back in the same order.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Options {
	public static boolean MusicOnOff = false;
	public static boolean SoundOnOff = false;
	public static boolean Vibration = false;	
	public static int languageID = 0;
	public static float MusicVolume = 0.4f;
	public static float SoundVolume = 0.4f;
	public static boolean Accelerometer = true;
	
	public static void reset(){
		MusicOnOff = true;
		SoundOnOff = true;
		Vibration = false;	
		MusicVolume = 0.4f;
		SoundVolume = 0.4f;
		Accelerometer = true;
	}

	public static boolean readConfigurationFromStore(){
		boolean result = false;
		BGStore store = BGStore.openStoreToRead("Options");
		DataInputStream stream;
		
		try{
			stream = store.getInStream();
			
			// An empty or missing stream leaves the current values in place yet still returns
			// true. Only an exception returns false, after falling back to reset.
			if(stream != null && stream.available() > 0){
				MusicOnOff = stream.readBoolean();
				MusicOnOff = false;
				SoundOnOff = stream.readBoolean();
				SoundOnOff = false;
				Vibration = stream.readBoolean();
				MusicVolume = stream.readFloat();
				SoundVolume = stream.readFloat();
				Accelerometer = stream.readBoolean();
			}
			
			store.close();
			result = true;
		}
		catch(Exception e){
    		Log.DEBUG_LOG(4, "Reading Options settings from RS failed!");
    		if (store != null)
    			try { store.close(); } catch (IOException ce) {}
    		reset();
    	}
        
    	return result;
	}
	
	public static void writeConfigurationToStore(){
		BGStore store = BGStore.openStoreToWrite("Options");
		DataOutputStream stream;
		
		try{
			stream = store.getOutStream();
			
			// The write order must match the read order: three booleans, two floats, then a
			// boolean.
			stream.writeBoolean(MusicOnOff);
			stream.writeBoolean(SoundOnOff);
			stream.writeBoolean(Vibration);
			stream.writeFloat(MusicVolume);
			stream.writeFloat(SoundVolume);
			stream.writeBoolean(Accelerometer);
			
			store.close();
		}
		catch(IOException ioe){
    		Log.DEBUG_LOG(4, "Serialization of options failed!");
    		ioe.printStackTrace();
    		try { store.close(); } catch (IOException ce) {}
    	}
	}
}
