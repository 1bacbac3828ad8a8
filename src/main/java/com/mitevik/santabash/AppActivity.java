/*
 * Android activity that connects the engine to the platform. In onCreate it stores itself in
 * static fields of the engine's storage, file, data and sound classes, makes the window fullscreen
 * without a title bar, and shows one DrawView as its whole content. After that it passes window
 * focus changes to ApplicationData's pause and resume, sends the back key to ApplicationData, and
 * ends the process on destroy when ApplicationData has set its destroy flag.
 */
package com.mitevik.santabash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.DrawView;
import dormerix.system.FileManager;
import dormerix.system.InternalStorage;
import dormerix.system.SoundEngine;

public class AppActivity extends Activity
{    
    public static Context context = null;
    public static AppActivity instance = null;
    public DrawView drawView;
    
    protected static Vibrator v = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {    	
    	// These static references are set before super.onCreate and before the DrawView is built,
    	// so they already hold this activity when the DrawView constructor runs.
    	context = this;
    	instance = this;
    	
        InternalStorage.m_AppActivity = this;
        FileManager.m_AppActivity = this;
        ApplicationData.m_AppActivity = this;
        SoundEngine.m_AppActivity = this;
        CGSoundSystem.m_AppActivity = this;
                
        v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                
        super.onCreate(savedInstanceState);      
        
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
				   		        
        drawView = new DrawView(this);        
        setContentView(drawView);                
        
        drawView.requestFocus();
    } 

    @Override 
    protected void onResume() {
            super.onResume();
    } 
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
            super.onWindowFocusChanged(hasFocus);
            // The getPauseApp checks make each call happen once per change of state, so repeated
            // focus events with the same value neither pause the app twice nor resume an app that
            // is already running.
            if (hasFocus)
            {
            	if (ApplicationData.getApplicationData().getPauseApp() == true)
            	{
            		ApplicationData.getApplicationData().resumeApp();
            	}
            }
            else
            {
            	if (ApplicationData.getApplicationData().getPauseApp() == false)
            	{
            		ApplicationData.getApplicationData().pauseApp();
            	}
            }           
    }
    
    @Override
    protected void onPause()
    {        
        super.onPause();
    }
    
    @Override          
    protected void onDestroy()
    {                
        super.onDestroy();
        
        // System.exit ends the whole process, so the static references set in onCreate do not
        // carry over into a later launch.
        if(ApplicationData.m_bDestroyApp)
        {
        	System.exit(0);      	
        }
    }
        
    /**
     * super is not called here, so the back key does not finish the activity by itself, and
     * ApplicationData decides what happens.
     */
    public void onBackPressed()
    {
    	ApplicationData.getApplicationData().backPressed();
    }
    
    public void finish() 
    {    	
    	drawView.clearAnimation();
        super.finish();
    }
    
	public void vibrate(int nMiliseconds)
	{
		// v stays null when no vibrator service is returned, and the call is then skipped.
		if (v != null) 
		{
			v.vibrate(nMiliseconds);        
		}
	}   
	
	
}
