/*
 * Second logo splash. It works like the first, but holds for 1500 and then fades to SplashScreen
 * through black; a touch cuts the wait short.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo1Screen extends UIScreen {

	public Logo1Screen() {
        loadFromFile("/logo1_view.lrs");
		SetTransition(eTransitionType_Black, eTransitionType_Black, 300);
	}
	
	@Override
	public void onBack() {
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);

		// The readyForClose check ensures SplashScreen is created only once. A touch adds 3000, so
		// it always pushes lifeTime past 1500: for example, 200 becomes 3200.
		if (lifeTime > 1500 && !readyForClose) {
			SetNextScreen(new SplashScreen());
			readyForClose = true;
			StartTransitionOut();
		}
	}

	@Override
	public void paint() {
		Graphic2D.SetColor(0xFFFFFFFF);		
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

		// Controls are drawn over the white fill, and the transition is drawn last so it covers
		// both.
		drawControlls();
		drawTransition();
	}
	
	@Override
	public boolean keyTouchEvent(TouchCommand cmd) {
		// Any touch skips the logo
		lifeTime += 3000;
		// Reports the touch as consumed.
		return true;
	}

}
