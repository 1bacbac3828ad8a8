/*
 * A lazily created singleton that listens to the accelerometer and magnetometer and keeps their
 * latest readings. init must run first, because it supplies the SensorManager that onResume and
 * onPause use and the Context that onSensorChanged reads. onResume registers for both sensors and
 * onPause unregisters them. Each sensor event refreshes that sensor's raw array and then
 * recomputes the device orientation from the latest pair.
 */
package dormerix.system;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class AndroidAccelerometer implements SensorEventListener, IAndroidSensor{
    
    
    
    private static AndroidAccelerometer instance = null;

    private Context context;
    
    private SensorManager sensorManager = null;
    
    private float x; 
    
    private float y;
    
    private float z;
    
    private float[] accArray = new float[3];
    
    private float[] magArray = new float[3];
    
    private float[] rotMatrix = new float[9];
    
    private float[] orientationVector = new float[3];
    
    private int naturalOrientation;
            
    private boolean active = false;
    
    public static AndroidAccelerometer getInstance(){
        if(instance == null){
            instance = new AndroidAccelerometer();
        }
        
        return instance;
    }
    
    public void init(Context context){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        active = true;
        this.context = context;
        
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        naturalOrientation = display.getOrientation(); 
    }
    
    public void onResume(){
        sensorManager.registerListener(this,
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        SensorManager.SENSOR_DELAY_GAME);
        
        sensorManager.registerListener(this,
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
        SensorManager.SENSOR_DELAY_GAME);
    }
    
    public void onPause(){
        sensorManager.unregisterListener(this);
    }
    
    
    private AndroidAccelerometer(){
        
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            x = event.values[0];
            y = event.values[1];
            z = event.values[2];
            
            // accArray is copied before the swap below, so the orientation maths uses the sensor's
            // own axes while getX and getY return the swapped ones.
            System.arraycopy(event.values, 0, accArray, 0, event.values.length);
            int rot = context.getResources().getConfiguration().orientation;
            // the Xoom reports its axes swapped in landscape
            if (rot == Configuration.ORIENTATION_LANDSCAPE && Build.MODEL.equals("Xoom")) { 
                // A swap with negation: readings x = 1, y = 2 become x = -2, y = -1.
                float temp = -x;
                x = -y;
                y = temp;
            }
        }

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magArray, 0, event.values.length);
        }
        
        // Runs on every event of either type, so the orientation combines the newest reading of
        // one sensor with the last stored reading of the other.
        calculateOrientation();

    }
    public float getX() {
        return x;
    }
    
    public float getY() {
        return y;
    }
    
    public float getZ() {
        return z;
    }
    
    /**
     * SensorManager.getOrientation fills azimuth, pitch and roll into indices 0, 1 and 2, in
     * radians, so X maps to pitch, Y to roll and Z to azimuth.
     */
    public float getOrientationX() {
        return orientationVector[1];
    }
    
    public float getOrientationY() {
        return orientationVector[2];
    }
    
    public float getOrientationZ() {
        return orientationVector[0];
    }
    
    public boolean isActive(){
        
        return active;
    }
    
    /**
     * activate and deactivate change only the flag; sensor registration is handled solely by
     * onResume and onPause.
     */
    public void activate(){
        this.active = true;
    }
    
    public void deactivate(){
        this.active = false;
    }
    
    /**
     * Returns the internal array itself, so callers see it change on later sensor events.
     */
    public float[] getOrientationVector(){
        return orientationVector;
    }
    
    private final void calculateOrientation() {
        SensorManager.getRotationMatrix(rotMatrix, null, accArray, magArray);
        SensorManager.getOrientation(rotMatrix, orientationVector);
    }
}
