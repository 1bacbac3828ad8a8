/*
 * Draws gameplay objects (bugs, hit effects, gift pickups, dragged bugs and world objects) by
 * turning their world positions into screen rectangles for Graphic2D.DrawRegion. Each draw method
 * subtracts the CGEngine camera position, multiplies by CGEngine.m_fEngineScale and then adds the
 * shared screen offset, so those engine fields and m_fScreenOffsetX/Y together set the view for
 * every call. Textures come from static tables on the drawn object's class, chosen by type,
 * animation frame or blocked state, and a null texture skips drawing. Init loads the two textures
 * held here through TextureManager.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class CGEngineRenderer 
{	
	/**
	 * Screen-space shift added after scaling to every x and y passed to DrawRegion, so changing it
	 * moves every object drawn here by the same amount.
	 */
	public static float m_fScreenOffsetX = 0;
	public static float m_fScreenOffsetY = 0;
	public static int m_nComboTime;	

	/**
	 * Only stores the time; nothing in this class reads m_nComboTime.
	 */
	public static void StartCombo(int nTime)
	{
		m_nComboTime = nTime;
	}
	public static CGTexture m_BackGroundTexture = null;
	public static CGTexture m_ComboTexture = null;
	
	public static void Init()
	{
		m_BackGroundTexture = TextureManager.CreateFilteredTexture("/gameplay/bg.png");
		m_ComboTexture =  TextureManager.CreateFilteredTexture("/menu/combo.png");
	}
	
	
	
	public static void Render()
	{
	}
	
	/**
	 * Picks a texture from the bug's state and draws it over the bug's real rectangle; a frozen
	 * bug also gets the freeze overlay drawn on top in the same rectangle.
	 */
	public static void RenderBug(CGBug b)
	{	    
		CGTexture t;
		if (b.m_nBlockedTime > 0)
		{
			// In the last 200 units of blocked time the blocked frames play backwards: nT = 3 -
			// min(3, (200 - time) / 50), so time 180 gives frame 3 and time 20 gives 180 / 50 = 3,
			// which is frame 0.
			if (b.m_nBlockedTime < 200)
			{
				int nT = 200 - b.m_nBlockedTime;
				nT = nT / 50;
				if (nT > 3 ) nT = 3;
				nT = 3 - nT;
				t = CGBug.m_BlockedTextures[nT];
			}
			else
			{
				// Earlier than that, frames advance with the elapsed blocked time, clamped to 3;
				// with m_nStartBlockedTime 1000 and m_nBlockedTime 900, elapsed 100 / 50 gives
				// frame 2.
				int nT = b.m_nStartBlockedTime - b.m_nBlockedTime;
				nT = nT / 50;
				if (nT > 3 ) nT = 3;
				t = CGBug.m_BlockedTextures[nT];
			}
		}
		else
		{
			// An unblocked bug indexes its type row by the current frame, so both indices must lie
			// within the static table.
			t = CGBug.m_Textures[b.m_nType][b.m_nCurrentFrame];
		}
	    if (t != null)
	    {
	    	float fViewModeScale = 1.0f * CGEngine.m_fEngineScale;
			
	    	float fX = b.m_fRealX - CGEngine.m_fCameraPosX;
	    	float fY = b.m_fRealY - CGEngine.m_fCameraPosY;
	    	
	    	// The arguments go as corner x/y, texture u/v, opposite corner x/y, texture u/v; here
	    	// the whole texture, 0,0 to 1,1, fills the bug's width and height.
	    	Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
	    			0, 0,  
	    			m_fScreenOffsetX + (b.m_fRealW + fX)*fViewModeScale, m_fScreenOffsetY + (b.m_fRealH + fY)*fViewModeScale, 
	    			1, 1);
	    	
	    	if (b.m_bFreeze)
	    	{
	    		// The freeze overlay reuses the bug's animation frame index, so m_FreezeTextures
	    		// needs at least as many entries as the bug has frames.
	    		t = CGBug.m_FreezeTextures[b.m_nCurrentFrame];	    	
 
	    		Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
		    			0, 0,  
		    			m_fScreenOffsetX + (b.m_fRealW + fX)*fViewModeScale, m_fScreenOffsetY + (b.m_fRealH + fY)*fViewModeScale, 
		    			1, 1);
	    	}
	    }
	}
	
	/**
	 * A hit is drawn as a fixed square centred on its position, 2 × 85 = 170 world units per side
	 * before scaling.
	 */
	public static void RenderHit(CGHit b)
	{	
		CGTexture t = CGHit.m_HitTextures[b.m_nType][b.m_nCurrentFrame];
	    if (t != null)
	    {
	    	float fRadiusBased = 85.0f;
	    	float fViewModeScale = 1.0f * CGEngine.m_fEngineScale;
			
	    	float fX = b.m_fRealX - CGEngine.m_fCameraPosX;
	    	float fY = b.m_fRealY - CGEngine.m_fCameraPosY;
	    	
	    	Graphic2D.DrawRegion(t, m_fScreenOffsetX + (fX - fRadiusBased)*fViewModeScale, m_fScreenOffsetY + (fY - fRadiusBased)*fViewModeScale,
	    			0, 0,  
	    			m_fScreenOffsetX + (fX + fRadiusBased)*fViewModeScale, m_fScreenOffsetY + (fY + fRadiusBased)*fViewModeScale, 
	    			1, 1);
	    }
	}
	
	/**
	 * Type 0 uses the gift frames and any other type uses the alternate frames. The square is
	 * centred on m_fCurrentX/Y with side 192 × m_fScale, so a scale of 0.5 gives 96 world units.
	 */
	public static void RenderGiftScore(GiftScore b)
	{	
		CGTexture t;
		if (b.m_nType == 0) t = GiftScore.m_GiftTextures[b.m_nCurrentFrame];
		else t = GiftScore.m_2SecondsTextures[b.m_nCurrentFrame];
	    if (t != null)
	    {
	    	float fRadiusBased = 96.0f*b.m_fScale;
	    	float fViewModeScale = 1.0f * CGEngine.m_fEngineScale;
			
	    	float fX = b.m_fCurrentX - CGEngine.m_fCameraPosX;
	    	float fY = b.m_fCurrentY - CGEngine.m_fCameraPosY;
	    	
	    	Graphic2D.DrawRegion(t, 
	    			m_fScreenOffsetX + (fX - fRadiusBased)*fViewModeScale, 
	    			m_fScreenOffsetY + (fY - fRadiusBased)*fViewModeScale,
	    			0, 0,  
	    			m_fScreenOffsetX + (fX + fRadiusBased)*fViewModeScale, 
	    			m_fScreenOffsetY + (fY + fRadiusBased)*fViewModeScale, 
	    			1, 1);
	    }
	}
	
	/**
	 * Always draws frame 7 of the bug's type row and does not subtract the camera, so m_fDragX/Y
	 * act as view-relative positions that are still scaled and offset.
	 */
	public static void RenderDraggedBug(CGBug b)
	{	    
		CGTexture t = CGBug.m_Textures[b.m_nType][7];
	    if (t != null)
	    {
	    	float fViewModeScale = 1.0f * CGEngine.m_fEngineScale;
			
	    	float fX = b.m_fDragX;
	    	float fY = b.m_fDragY;	    	
	    	
	    	Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
	    			0, 0,  
	    			m_fScreenOffsetX + (b.m_fRealW + fX)*fViewModeScale, m_fScreenOffsetY + (b.m_fRealH + fY)*fViewModeScale, 
	    			1, 1);
	    }
	}
	
	/**
	 * The texture is chosen by the engine's current view mode, and an object lying wholly off
	 * screen returns before any drawing.
	 */
	public static void RenderWorldObject(WorldObject w)
	{	    
		CGTexture t = w.m_Texture[CGEngine.m_nViewMode];
	    if (t != null)
	    {	    
	    	//Cull
	    	float fViewModeScale = 1.0f * CGEngine.m_fEngineScale;			
			
	    	float fX = w.m_fX - CGEngine.m_fCameraPosX;
	    	// Horizontal cull: returns when the left edge is past the screen width or the right
	    	// edge is left of 0. fY is computed only after this test passes.
	    	if (  ((m_fScreenOffsetX + fX*fViewModeScale) > ApplicationData.screenWidth) 
	    			|| ((m_fScreenOffsetX + (w.m_fW + fX)*fViewModeScale) < 0))
	    	{
	    		return;
	    	}
	    	float fY = w.m_fY - CGEngine.m_fCameraPosY;

	    	// Vertical cull, the same test against the screen height.
	    	if (  ((m_fScreenOffsetY + fY*fViewModeScale) > ApplicationData.screenHeight) 
	    			|| ((m_fScreenOffsetY + (w.m_fH + fY)*fViewModeScale) < 0))
	    	{
	    		return;
	    	}

	    	//Static
	    	if (w.m_nAnimSize <= 1)
	    	{	    	
	    		// m_nM sets how texture coordinates pair with corners: 1 swaps u, 2 swaps v, 3
	    		// swaps both, and any other value draws unswapped.
	    		if (w.m_nM == 1)
		    		Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
		    				1, 0,  
			    			m_fScreenOffsetX + (w.m_fW + fX)*fViewModeScale, m_fScreenOffsetY + (w.m_fH + fY)*fViewModeScale, 
			    			0, 1);
	    		
	    		else if (w.m_nM == 2)
		    		Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
		    				0, 1,  
			    			m_fScreenOffsetX + (w.m_fW + fX)*fViewModeScale, m_fScreenOffsetY + (w.m_fH + fY)*fViewModeScale, 
			    			1, 0);
	    		
    			else if (w.m_nM == 3)
		    		Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
		    				1, 1,  
			    			m_fScreenOffsetX + (w.m_fW + fX)*CGEngine.m_fEngineScale, m_fScreenOffsetY + (w.m_fH + fY)*CGEngine.m_fEngineScale, 
			    			0, 0);
	    		else
	    			Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
		    				0, 0,  
			    			m_fScreenOffsetX + (w.m_fW + fX)*fViewModeScale, m_fScreenOffsetY + (w.m_fH + fY)*fViewModeScale, 
			    			1, 1);
	    	}	    	
	    	else
	    	{		
	    		// Texture coordinates of the current frame in the animation grid
	    		float u1 = 0, v1 = 0, u2 = 1.0f, v2 = 1.0f;
	    		if (w.m_nAnimSize > 1) 
	    		{
	    			int nCurrentFrame = w.m_nCurrentFrame;
	    			// Frames are laid out row by row across m_nAnimGridX columns. Frame 5 in a 4 ×
	    			// 2 grid gives nX = 1 and nY = 1, so u runs 0.25 to 0.5 and v runs 0.5 to 1.0;
	    			// the frame must be below gridX × gridY to stay inside the texture.
	    			int nX = nCurrentFrame % w.m_nAnimGridX;
	    			int nY = nCurrentFrame / w.m_nAnimGridX;
	    			u1 = 1.0f*nX / w.m_nAnimGridX;
	    			v1 = 1.0f*nY / w.m_nAnimGridY;
	    			u2 = u1 + 1.0f / w.m_nAnimGridX;
	    			v2 = v1 + 1.0f / w.m_nAnimGridY;
	    		}	
	    		// Applies the same m_nM pairing as the static case, but to the current frame's
	    		// sub-rectangle.
	    		if (w.m_nM == 1)
		    		Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
		    				u2, v1,  
			    			m_fScreenOffsetX + (w.m_fW + fX)*fViewModeScale, m_fScreenOffsetY + (w.m_fH + fY)*fViewModeScale, 
			    			u1, v2);
	    		
	    		else if (w.m_nM == 2)
		    		Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
		    				u1, v2,  
			    			m_fScreenOffsetX + (w.m_fW + fX)*fViewModeScale, m_fScreenOffsetY + (w.m_fH + fY)*fViewModeScale, 
			    			u2, v1);
	    		else if (w.m_nM == 3)
		    		Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
		    				u2, v2,  
			    			m_fScreenOffsetX + (w.m_fW + fX)*fViewModeScale, m_fScreenOffsetY + (w.m_fH + fY)*fViewModeScale, 
			    			u1, v1);
	    		else
	    			Graphic2D.DrawRegion(t, m_fScreenOffsetX + fX*fViewModeScale, m_fScreenOffsetY + fY*fViewModeScale,
	    					u1, v1,  
			    			m_fScreenOffsetX + (w.m_fW + fX)*fViewModeScale, m_fScreenOffsetY + (w.m_fH + fY)*fViewModeScale, 
			    			u2, v2);
	    	}	
	    }
	}	
}
