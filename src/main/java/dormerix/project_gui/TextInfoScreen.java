/*
 * A modal text popup. On creation it pauses the engine and remembers whether the engine was
 * already paused. Callers then set the message and its size with SetString and SetStringSize, and
 * closing through the yes button or back restores the earlier pause state.
 */
package dormerix.project_gui;

import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;

public class TextInfoScreen extends UIScreen {
	
	protected static final int ID_STATIC_TEXT = 200;
	protected static final int ID_BUTTON_YES = 100;
	
	// was pause mode when this screen was started?
	private boolean m_bWasPause;
	
    public TextInfoScreen() {    	
    	loadFromFile("/popup2_view.lrs");
    	bDrawParent = true;
    	
    	UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(50.0f);
		st.setAlignment(17);
		
		// Captured before the pause is forced below; read afterwards it would always be true, and
		// closing the popup could never unpause.
		m_bWasPause = CGEngine.m_bPause;

		CGEngine.m_bPause = true;
    }

	public void SetStringSize(float fS) {
		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(fS);
	}
	
	public void SetString(String cs) {
		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setText(cs);
	}
    
	public void onBack() {
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		
		// unpause engine only if it wasn't paused when this screen was opened - otherwise remain unchanged
		if (!m_bWasPause)
			CGEngine.m_bPause = false;
	}
	
	public boolean onTouchUpAction(int nID) {
		boolean bProcessed = true;
		
		if (nID == ID_BUTTON_YES) {
			onBack();			
		}
		else
			bProcessed = false;		
		return bProcessed;
	}
}
