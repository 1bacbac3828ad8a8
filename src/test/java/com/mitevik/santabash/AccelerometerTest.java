/*
 * Checks the device-motion wrapper end to end. A shadow sensor manager gets both an accelerometer
 * and a magnetic sensor, and the singleton is initialised and resumed against the activity. One
 * reading of each sensor is then pushed to its listeners. The raw axes must come back unchanged,
 * and the three orientation angles must match a device lying flat.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import dormerix.system.AndroidAccelerometer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class AccelerometerTest {
	@Test
	public void readingsGiveTheAxesAndTheOrientation() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		ShadowSensorManager sensors = Shadow.extract(activity.getSystemService(Context.SENSOR_SERVICE));
		// Both sensors go in before init, since getDefaultSensor below only finds what the shadow
		// manager holds.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));

		AndroidAccelerometer accelerometer = AndroidAccelerometer.getInstance();
		accelerometer.init(activity);
		accelerometer.onResume();
		SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { 0, 0, 9.81f }).build());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), new float[] { 30, 0, -40 }).build());

		assertEquals(9.81f, accelerometer.getZ(), 0.001f);
		assertEquals(0, accelerometer.getX(), 0.001f);
		// Lying flat with north along the device's x axis: facing a quarter turn west.
		assertEquals(-Math.PI / 2, accelerometer.getOrientationZ(), 0.01);
		// Gravity lies wholly on z, so neither tilt angle moves from 0.
		assertEquals(0, accelerometer.getOrientationX(), 0.01);
		assertEquals(0, accelerometer.getOrientationY(), 0.01);
	}
}
