/*
 * A device sensor's hooks: init with a Context, then onResume and onPause with the activity.
 */
package dormerix.system;

import android.content.Context;

/**
 * Lifecycle of a device sensor.
 */
public interface IAndroidSensor {
	void init(Context context);

	void onResume();

	void onPause();
}
