package dormerix.system;

import android.app.Activity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * m_AppActivity must be set before asset reads. While it is null, the failure is caught and null
 * is returned.
 */
public class FileManager {

	public static Activity m_AppActivity = null;

	public static String m_szURL = "http://files.example";
	
	//-------------------------------------------------
	/// Loads file as stream using file name
	/// if can't read file - null will be return
	//-------------------------------------------------
	public static InputStream OpenFile(String csFileName) {

		// for assets on Android, no absolute path.
		String csTmp = csFileName;
		// An empty name throws here, outside the try.
		if (csFileName.charAt(0) == '/')
			csTmp = csFileName.substring(1);

		InputStream inst = null;

		try {
			inst = m_AppActivity.getAssets().open(csTmp);
		} catch (Exception e) {
			System.out.println("ERROR: COULD NOT OPEN FILE " + csTmp);
		}

		return inst;
	}
	
	//-------------------------------------------------
	/// Loads file as stream using file name
	/// if can't read file - null will be return
	/// this function changes all names to UPPER CASE
	//-------------------------------------------------
	public static InputStream OpenFileUpper(String csFileName) {

		// for assets on Android, no absolute path.
		String csTmp = csFileName;
		if (csFileName.charAt(0) == '/')
			csTmp = csFileName.substring(1);
		
		// Applied after the slash is stripped: "/data/a.lrs" opens "DATA/A.LRS".
		csTmp = csTmp.toUpperCase();
		
		InputStream inst = null;

		try {
			inst = m_AppActivity.getAssets().open(csTmp);
		} catch (Exception e) {
			System.out.println("ERROR: COULD NOT OPEN FILE " + csTmp);
		}

		return inst;
	}
	
	//-------------------------------------------------
	/// Loads http file as stream using file name, 
	/// if can't read file - null will be return
	/// URL used for reading files is parameterized
	/// by m_szURL
	//-------------------------------------------------
	public static InputStream OpenURLFile(String csFileName) {

		InputStream inst = null;
		
		try {
			// open the connection
			URL url = new URL(m_szURL + csFileName);
			HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
			ucon.setRequestMethod("GET");
			ucon.setDoOutput(true);
			ucon.connect();
			
			// The caller owns the stream and must close it; the connection is not disconnected
			// here.
			inst = ucon.getInputStream();
		} catch (Exception e) {
			inst = null;
			System.out.println("ERROR: COULD NOT OPEN URL FILE " + m_szURL + csFileName);
		}	
		return inst;
	}

}
