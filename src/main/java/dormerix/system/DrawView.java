/*
 * An Android view that drives the game loop. Each onDraw sets the canvas as the drawing target and
 * records the screen size. The first call then does one-time setup, and every later call advances
 * the application one step and schedules the next redraw. Touches become MsgManager.onTouch calls
 * with an action code: 1 for down, 0 for up, 2 for move and 3 for a double tap detected here.
 */
package dormerix.system;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;

public class DrawView extends View implements View.OnTouchListener {

    private static boolean firstTimeInit = true;

    Paint paint = new Paint();
    
    /**
     * Position and time of the last press, used to spot a double tap; -1 and 0 mean no press is
     * pending.
     */
    private int  nLastTouchX = -1;
    private int  nLastTouchY = -1;
    private long nLastTouchTime = 0;

    public DrawView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        
        setOnTouchListener(this);

        paint.setColor(android.graphics.Color.WHITE);
        paint.setAntiAlias(true);
        
        // create ApplicationData
        if (firstTimeInit)
        	ApplicationData.instance = new ApplicationData();
    }

    // onDraw -> ApplicationData.Step() calculates the screen
    // -> update() posts a delayed message -> handleMessage() invalidates the view
    // -> onDraw is called again
    class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            DrawView.this.invalidate();
        }
        public void sleep(long delayMillis) {
            // Dropping any pending message first keeps at most one redraw queued, however often
            // update is called.
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    };
    private RefreshHandler mRedrawHandler = new RefreshHandler();

    public void update() {
        mRedrawHandler.sleep(1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Graphic2D.SetDrawContext(canvas);
        ApplicationData.screenWidth  = canvas.getWidth();
        ApplicationData.screenHeight = canvas.getHeight();
        
        if (firstTimeInit) {
        	// calculate scales
			float fScaleX = ApplicationData.screenWidth / 480.0f;
			float fScaleY = ApplicationData.screenHeight/ 800.0f; 
			
			if (fScaleX < fScaleY)
				CGEngine.m_fEngineScale = fScaleX;
			else
				CGEngine.m_fEngineScale = fScaleY;
			
			CGEngineRenderer.m_fScreenOffsetX = (ApplicationData.screenWidth - CGEngine.m_fEngineScale*480.0f)/2;
			CGEngineRenderer.m_fScreenOffsetY = ApplicationData.screenHeight - CGEngine.m_fEngineScale*800.0f;
			
			// we define here the size of ortho projection
			Platform.Set800x480();			
        }

        // -> game logic loop
        // -> draw functions

        if (firstTimeInit) {
        	TextureManager.Init();
        	ApplicationData.getApplicationData().startApp();
        	firstTimeInit=false;
        	requestFocus();
        	bringToFront();
        	// The first frame only sets up, so invalidate requests another onDraw, which takes the
        	// regular Step path.
        	invalidate(); // draw again
        } else {
        	ApplicationData.getApplicationData().Step();
        	update();
        }
    }
    
    // Touch pad message handling
	public boolean onTouch(View view, MotionEvent event) {
		
		ApplicationData.isTouchScreen = true;
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			System.out.println("Double tap 1...");
			// A second press within 400 ms and within screenWidth/20 pixels on both axes (24 px on
			// a 480-wide screen) counts as a double tap. It is sent as code 3 instead of 1, and
			// the stored press is cleared so a third press cannot chain onto it.
			if (System.currentTimeMillis() - nLastTouchTime < 400) {
				System.out.println("Double tap 2...");
				int dx = ApplicationData.screenWidth/20;
				if (Math.abs((int)event.getX() - nLastTouchX) < dx && 
					Math.abs((int)event.getY() - nLastTouchY) < dx) {
					System.out.println("Double tap 3...");
					MsgManager.onTouch((int)event.getX(), (int)event.getY(), 3);					
					nLastTouchX = -1;
					nLastTouchY = -1;
					nLastTouchTime = 0;
					return true;
				}
			}
			nLastTouchX = (int)event.getX();
			nLastTouchY = (int)event.getY();
			nLastTouchTime = System.currentTimeMillis();
			
			MsgManager.onTouch((int)event.getX(), (int)event.getY(), 1);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
			MsgManager.onTouch((int)event.getX(), (int)event.getY(), 0);
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
			MsgManager.onTouch((int)event.getX(), (int)event.getY(), 2);
		
		return true;
	}
}
