/*
 * Global activity whose private files BGStore opens; set it before opening any store.
 */
package dormerix.system;

import android.app.Activity;

/**
 * The activity whose private files hold the stores.
 */
public class InternalStorage {
	public static Activity m_AppActivity = null;
}
