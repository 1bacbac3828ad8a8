/*
 * Static 2D drawing layer over one shared Android Canvas, which SetDrawContext must supply before
 * any draw call because the canvas reference starts out null. Texture draws take the Bitmap held
 * by a CGTexture and either place it at a pixel position, optionally flipped through the shared
 * Matrix, or copy a source rectangle into a destination rectangle. Every call reuses the same
 * static Matrix, Rect and Paint objects, so each draw overwrites the scratch state of the one
 * before. The anchor-based methods only compute a top-left corner and then delegate to Draw or
 * DrawR. splitPanoramaImage loads a texture through TextureManager, cuts it into tiles held by new
 * CGTexture objects, and then drops the source from the manager.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

public class Graphic2D 
{
	// == [[ Constants and fields region
	public final static int VMIRROR  	= 1;
	public final static int HMIRROR  	= 2;
	public final static int LEFT     	= 4;
	public final static int RIGHT    	= 8;
	public final static int TOP 	  	= 16;
	public final static int BOTTOM   	= 32;
	/**
	 * Anchor flags are tested as bits; HCENTER and VCENTER reuse the values 1 and 2 that VMIRROR
	 * and HMIRROR hold as transform codes.
	 */
	public final static int HCENTER  	= 1;
	public final static int VCENTER  	= 2;
	/**
	 * Of the transform codes, Draw acts only on HMIRROR, VMIRROR and TRANS_ROT180; any other value
	 * draws the bitmap unflipped.
	 */
	public final static int TRANS_MIRROR_ROT270  = 4;
	public final static int TRANS_MIRROR_ROT90   = 7;
	public final static int TRANS_NONE = 0;
	public final static int TRANS_ROT180 = 3;
	public final static int TRANS_ROT270 = 6;
	public final static int SCALE_FIT_WIDTH = 1;
	public final static int SCALE_FIT_HEIGHT = 2;
	
	// == [[ Methods region
	
	public static void SetDrawContext(Canvas dc)
	{
		// A null canvas keeps the previous one, but the paint flags below are still set on every
		// call.
		if (dc != null)
			m_drawContext = dc;
		m_PaintFilter.setAntiAlias(true);
		m_PaintFilter.setFilterBitmap(true);
		// Bitmap draws use m_BitmapPaint with filtering off, so pixels are copied without
		// smoothing.
		m_BitmapPaint.setFilterBitmap(false);
	}
	
	public static Canvas GetDrawContext()
	{
		return m_drawContext;
	}
	
	public static void FlushGraphics()
	{
	}
	
	public static void SetColor(int color)
	{
		m_Paint.setColor(color);
	}	
	
	public static void FillRect(int x, int y, int w, int h)
	{
		m_Paint.setStyle(Paint.Style.FILL);
		// Width and height become right and bottom edges: (10, 20, 30, 40) fills x 10..40 and y
		// 20..60.
		m_drawContext.drawRect(x, y, x + w, y + h, m_Paint);		
	}
	
	public static void ClearScreen(int x, int y, int w, int h, int color)
	{
		SetColor(color);
		// The colour stays in the shared m_Paint, so later FillRect and DrawLine calls keep using
		// it.
		FillRect(x,y,w,h);
	}

	public static void DrawLine(int x1, int y1, int x2, int y2)
	{
		m_drawContext.drawLine(x1, y1, x2, y2, m_Paint);
	}	

	public static void SetClip(int x, int y, int w, int h)
	{
		m_nClipX = x;
		m_nClipY = y;
		m_nClipW = w;
		m_nClipH = h;
		// REPLACE discards the current clip instead of intersecting with it; the stored values are
		// what the clip getters report.
		m_drawContext.clipRect(m_nClipX, m_nClipY, m_nClipX + m_nClipW, m_nClipY + m_nClipH, Region.Op.REPLACE);
	}

	public static void ClipRect(int x, int y, int w, int h)
	{
		m_nClipX = x;
		m_nClipY = y;
		m_nClipW = w;
		m_nClipH = h;
		m_drawContext.clipRect(m_nClipX, m_nClipY, m_nClipX + m_nClipW, m_nClipY + m_nClipH, Region.Op.REPLACE);
	}

	/**
	 * Returns the cached value from the last SetClip or ClipRect, not the canvas's actual clip
	 * bounds.
	 */
	public static int GetClipX()
	{
		return m_nClipX;
	}

	public static int GetClipY()
	{
		return m_nClipY;
	}
	
	public static int GetClipWidth()
	{
		return m_nClipW;
	}

	public static int GetClipHeight()
	{
		return m_nClipH;
	}
	
	public static void Draw(CGTexture tex, int x_left, int y_top, int nTransform)
	{
		if ((tex == null) || (tex.GetBitmap() == null))
		{
			System.out.println("Brak tekstury...");
			return;
		}
		
		if ((nTransform == HMIRROR))	
		{
			// The shared matrix must be reset first because postScale and postTranslate add to
			// whatever it already holds.
			matrix.set(matrix_identity);
			// Scaling x by -1 puts the bitmap at [-w, 0]; translating by x_left + w moves it back.
			// With w = 64 and x_left = 10, source column 0 lands at 74 and column 64 at 10.
			matrix.postScale(-1, 1);
			matrix.postTranslate((x_left + tex.GetWidth()), y_top);			
			m_drawContext.drawBitmap(tex.GetBitmap(), matrix, m_BitmapPaint);
		} else if ((nTransform == VMIRROR))	{
			matrix.set(matrix_identity);
			matrix.postScale(1, -1);
			matrix.postTranslate(x_left, (y_top + tex.GetHeight()));			
			m_drawContext.drawBitmap(tex.GetBitmap(), matrix, m_BitmapPaint);				
		} else if ((nTransform == TRANS_ROT180))	{
			// A 180-degree turn is a flip on both axes, so both the width and the height are added
			// back.
			matrix.set(matrix_identity);
			matrix.postScale(-1, -1);
			matrix.postTranslate((x_left + tex.GetWidth()), (y_top + tex.GetHeight()));
			m_drawContext.drawBitmap(tex.GetBitmap(), matrix, m_BitmapPaint);
		} else 
		    m_drawContext.drawBitmap(tex.GetBitmap(), x_left, y_top, m_BitmapPaint);

	}

	/**
	 * Needs CreateMipMap to have run first; the offsets use GetWidth and GetHeight, which still
	 * describe the full-size bitmap, not the half-size mip bitmap.
	 */
	public static void DrawMipMap(CGTexture tex, int x_left, int y_top, int nTransform)
	{
		
		if ((nTransform == HMIRROR))	
		{
			matrix.set(matrix_identity);
			matrix.postScale(-1, 1);
			matrix.postTranslate((x_left + tex.GetWidth()), y_top);			
			m_drawContext.drawBitmap(tex.GetMipBitmap(), matrix, m_BitmapPaint);
		} else if ((nTransform == VMIRROR))	{
			matrix.set(matrix_identity);
			matrix.postScale(1, -1);
			matrix.postTranslate(x_left, (y_top + tex.GetHeight()));			
			m_drawContext.drawBitmap(tex.GetMipBitmap(), matrix, m_BitmapPaint);				
		} else if ((nTransform == TRANS_ROT180))	{
			matrix.set(matrix_identity);
			matrix.postScale(-1, -1);
			matrix.postTranslate((x_left + tex.GetWidth()), (y_top + tex.GetHeight()));
			m_drawContext.drawBitmap(tex.GetMipBitmap(), matrix, m_BitmapPaint);
		} else
		    m_drawContext.drawBitmap(tex.GetMipBitmap(), x_left, y_top, m_BitmapPaint);

	}

	public static void DrawCenter(CGTexture tex, int x_center, int y_center)
	{
		// Integer halving: a 65-pixel-wide texture centred at x 100 starts at 100 - 32 = 68.
		m_drawContext.drawBitmap(tex.GetBitmap(), x_center - tex.GetWidth()/2, y_center - tex.GetHeight()/2, m_BitmapPaint);
	}

	public static void DrawR(CGTexture tex, int x1, int y1, int x2, int y2, int x_left, int y_top, int nTransform)
	{
		if ((tex == null) || (tex.GetBitmap() == null))
		{
			System.out.println("Brak tekstury...");
			return;
		}
		// Source edges are texture pixels with the right and bottom edges exclusive; the
		// destination has the same size at (x_left, y_top), so the region is copied without
		// scaling.
		m_srcR.left = x1;
		m_srcR.top = y1;
		m_srcR.right = x2;
		m_srcR.bottom = y2;
		m_dstR.left = x_left;
		m_dstR.top = y_top;
		m_dstR.right = x2 - x1 + x_left;
		m_dstR.bottom = y2 - y1 + y_top;
		if (nTransform == Graphic2D.HMIRROR)
			m_drawContext.drawBitmap(tex.GetBitmap(), m_srcR, m_dstR, m_BitmapPaint);
		else
			m_drawContext.drawBitmap(tex.GetBitmap(), m_srcR, m_dstR, m_BitmapPaint);
	}

	/**
	 * Source edges are fractions of the texture size, while the destination edges are absolute, so
	 * the region is stretched to fit. On a 256-wide texture, left_src 0.25 and right_src 0.5
	 * select columns 64..128.
	 */
	public static void DrawRegion(CGTexture tex, float left, float top, float left_src, float top_src, float right, float bottom, float right_src, float bottom_src)
	{
		
		if ((tex != null) && (tex.GetBitmap() != null))
		{
			final int nW = tex.GetWidth();
			final int nH = tex.GetHeight();
			m_srcR.left = (int)((left_src) * nW);
			m_srcR.top = (int)((top_src) * nH);
			m_srcR.right = (int)((right_src) * nW);
			m_srcR.bottom = (int)((bottom_src) * nH);
			
			m_dstR.left = (int)left;
			m_dstR.top = (int)top;
			m_dstR.right = (int)right;
			m_dstR.bottom = (int)bottom;
			
			// Any transform left on the canvas is discarded, so the destination is in raw canvas
			// coordinates.
			m_drawContext.setMatrix(matrix_identity);
			m_drawContext.drawBitmap(tex.GetBitmap(), m_srcR, m_dstR, m_BitmapPaint);
		}
		else
			System.out.println("Brak tekstury w DrawRegion ...");
	}

	/**
	 * Same mapping as the overload above, but it draws with the caller's Paint instead of the
	 * shared unfiltered one.
	 */
	public static void DrawRegion(CGTexture tex, float left, float top, float left_src, float top_src, float right, float bottom, float right_src, float bottom_src, Paint paint)
	{
		if ((tex == null) || (tex.GetBitmap() == null))
		{
			System.out.println("Brak tekstury...");
			return;
		}

		final int nW = tex.GetWidth();
		final int nH = tex.GetHeight();
		
		m_srcR.left = (int)((left_src) * nW);
		m_srcR.top = (int)((top_src) * nH);
		m_srcR.right = (int)((right_src) * nW);
		m_srcR.bottom = (int)((bottom_src) * nH);
		
		m_dstR.left = (int)left;
		m_dstR.top = (int)top;
		m_dstR.right = (int)right;
		m_dstR.bottom = (int)bottom;
		
		m_drawContext.setMatrix(matrix_identity);
		m_drawContext.drawBitmap(tex.GetBitmap(), m_srcR, m_dstR, paint);
	}

	public static void DrawRegion(CGTexture tex, float left, float top, float left_src, float top_src, float right, float bottom, float right_src, float bottom_src, float fAngle)
	{
		if ((tex == null) || (tex.GetBitmap() == null))
		{
			System.out.println("Brak tekstury...");
			return;
		}

		final int nW = tex.GetWidth();
		final int nH = tex.GetHeight();
		
		m_srcR.left = (int)((left_src) * nW);
		m_srcR.top = (int)((top_src) * nH);
		m_srcR.right = (int)((right_src) * nW);
		m_srcR.bottom = (int)((bottom_src) * nH);
		
		m_dstR.left = (int)left;
		m_dstR.top = (int)top;
		m_dstR.right = (int)right;
		m_dstR.bottom = (int)bottom;
		m_drawContext.setMatrix(matrix_identity);
		// Rotates by fAngle degrees about the destination centre; for a destination of 100..200 by
		// 50..150, the pivot is (150, 100).
		m_drawContext.rotate(fAngle, (m_dstR.left + m_dstR.right)/2.0f , (m_dstR.top + m_dstR.bottom)/2.0f);
		m_drawContext.drawBitmap(tex.GetBitmap(), m_srcR, m_dstR, m_BitmapPaint);
		// The rotation is cleared again so it does not carry over to the next draw.
		m_drawContext.setMatrix(matrix_identity);
	}

	public static void DrawRegionAlpha(CGTexture tex, float left, float top, float left_src, float top_src, float right, float bottom, float right_src, float bottom_src, float fAngle, int alfa)
	{
		if ((tex == null) || (tex.GetBitmap() == null))
		{
			System.out.println("Brak tekstury...");
			return;
		}

		final int nW = tex.GetWidth();
		final int nH = tex.GetHeight();
		
		m_srcR.left = (int)((left_src) * nW);
		m_srcR.top = (int)((top_src) * nH);
		m_srcR.right = (int)((right_src) * nW);
		m_srcR.bottom = (int)((bottom_src) * nH);
		
		m_dstR.left = (int)left;
		m_dstR.top = (int)top;
		m_dstR.right = (int)right;
		m_dstR.bottom = (int)bottom;
		m_drawContext.setMatrix(matrix_identity);
		m_drawContext.rotate(fAngle, (m_dstR.left + m_dstR.right)/2.0f , (m_dstR.top + m_dstR.bottom)/2.0f);
		// alfa runs from 0 (transparent) to 255 (opaque) and stays set on the shared m_AlphaPaint
		// until the next call.
		m_AlphaPaint.setAlpha(alfa);
		m_drawContext.drawBitmap(tex.GetBitmap(), m_srcR, m_dstR, m_AlphaPaint);
		m_drawContext.setMatrix(matrix_identity);		
	}
	
	public static void DrawImage(CGTexture tex, int x, int y, int anchor)
	{
		final int nW = tex.GetWidth();
		final int nH = tex.GetHeight();
		
		int startX;
		int startY;
		
		startX=x;
		// HCENTER is checked before RIGHT, so centring wins when both are set; with neither set, x
		// is the left edge.
		if ((anchor & HCENTER) == HCENTER)
		{
			startX=x-nW/2;
		}
		else if ((anchor & RIGHT) == RIGHT)
		{
			startX=x-nW;
		}
		
		startY=y;
		if ((anchor & VCENTER) == VCENTER)
		{
			startY=y-nH/2;
		}
		else if ((anchor & BOTTOM) == BOTTOM)
		{
			// A 40x20 texture anchored RIGHT|BOTTOM at (100, 50) starts at (60, 30).
			startY=y-nH;
		}

		// Transform 0 takes Draw's unflipped path.
		Graphic2D.Draw(tex, startX, startY, 0);
	}
	
	public static void DrawRegion(CGTexture tex,
			int x1, int y1, int w, int h,
			int transform, int x_dest, int y_dest,
			int anchor)
	{
		// Anchor offsets use the region's width and height.
		int startX;
		int startY;
		
		startX=x_dest;
		if ((anchor & HCENTER) == HCENTER)
		{
			startX=x_dest-w/2;
		}
		else if ((anchor& RIGHT) == RIGHT)
		{
			startX=x_dest-w;
		}
		
		startY=y_dest;
		if ((anchor & VCENTER) == VCENTER)
		{
			startY=y_dest-h/2;
		}
		else if ((anchor & BOTTOM) == BOTTOM)
		{
			startY=y_dest-h;
		}

		// The width and height become exclusive right and bottom source edges for DrawR.
		Graphic2D.DrawR(tex, x1, y1, x1+w, y1+h, startX, startY, transform);
	}
	
	/**
	 * Does bilinear interpolation to the image.
	 * @param inBits The input raw image data in pixels without space in between.
	 * @param outBits The output pixels to where we put desired image.
	 * @param w The input image width.
	 * @param h The input image height.
	 * @param outWidth The output image width.
	 * @param outHeight The output image height.
	 */
	private static void Bilinear_Interpolate(int[] inBits, int[] outBits, int w,
			int h, final int outWidth, final int outHeight) {
		int i, j;
		// The ratio maps each output pixel back to input space: with w = 4 and outWidth = 8 it is
		// 0.5, so output column 3 samples x = 1.5, giving x0 = 1 and dx = 0.5.
		float ratiox = (float) w / outWidth;
		float ratioy = (float) h / outHeight;
		float x, y;
		int x0, y0, x0_1, y0_1;
		float dx, dy, _1_dx, _1_dy;
		float r0, r1, r2, r3;
		float g0, g1, g2, g3;
		float b0, b1, b2, b3;
		float a0, a1, a2, a3;
		int r, g, b, a;
		// Columns form the outer loop, but the output is written row by row at j * outWidth + i.
		for (i=0; i<outWidth; ++i)
			for (j=0; j<outHeight; ++j)
			{
				x = i * ratiox;
				y = j * ratioy;
				x0 = (int)x;
				y0 = (int)y;
				dx = x - x0;
				dy = y - y0;
				_1_dx = 1.0f - dx;
				_1_dy = 1.0f - dy;
				// At the last column or row, the neighbour index is clamped to the pixel itself so
				// that it never reads past the row or the array.
				if (x0 + 1 >= w)
					x0_1 = x0;
				else
					x0_1 = x0 + 1;
				if (y0 + 1 >= h)
					y0_1 = y0;
				else
					y0_1 = y0 + 1;
				r0 = inBits[y0 * w + x0] & 0xFF;
				g0 = (inBits[y0 * w + x0] & 0xFF00) >> 8;
				b0 = (inBits[y0 * w + x0] & 0xFF0000) >> 16;
				// The mask 0xFF000000 is a negative int, so the unsigned shift >>> is needed to
				// keep the top byte in 0..255 instead of sign-extending it.
				a0 = (inBits[y0 * w + x0] & 0xFF000000) >>> 24;
				
				r1 = inBits[y0 * w + x0_1] & 0xFF;
				g1 = (inBits[y0 * w + x0_1] & 0xFF00) >> 8;
				b1 = (inBits[y0 * w + x0_1] & 0xFF0000) >> 16;
				a1 = (inBits[y0 * w + x0_1] & 0xFF000000) >>> 24;

				r2 = inBits[y0_1 * w + x0_1] & 0xFF;
				g2 = (inBits[y0_1 * w + x0_1] & 0xFF00) >> 8;
				b2 = (inBits[y0_1 * w + x0_1] & 0xFF0000) >> 16;
				a2 = (inBits[y0_1 * w + x0_1] & 0xFF000000) >>> 24;
				
				r3 = inBits[y0_1 * w + x0] & 0xFF;
				g3 = (inBits[y0_1 * w + x0] & 0xFF00) >> 8;
				b3 = (inBits[y0_1 * w + x0] & 0xFF0000) >> 16;
				a3 = (inBits[y0_1 * w + x0] & 0xFF000000) >>> 24;
				
				// Corners 0 and 1 are the top pair and corners 3 and 2 the bottom pair; each pair
				// is blended by dx, and then the two rows are blended by dy.
				r = (int)((r0 * _1_dx + r1 * dx) * _1_dy + (r3 * _1_dx + r2 * dx) * dy);
				g = (int)((g0 * _1_dx + g1 * dx) * _1_dy + (g3 * _1_dx + g2 * dx) * dy);
				b = (int)((b0 * _1_dx + b1 * dx) * _1_dy + (b3 * _1_dx + b2 * dx) * dy);
				a = (int)((a0 * _1_dx + a1 * dx) * _1_dy + (a3 * _1_dx + a2 * dx) * dy);
				// Each channel stays within 0..255, so adding the shifted bytes gives the same
				// result as OR-ing them.
				outBits[j * outWidth + i] = r + (g << 8) + (b << 16) + (a << 24);
			}
	}	
	
	/**
	 * Splits panorama image into mini images.
	 * @param imageName The image name to split.
	 * @param numColumns How many columns mini images.
	 * @param numRows How many rows mini images.
	 * @return Table of 2d textures created by CGTexture.
	 */
	public static CGTexture[] splitPanoramaImage(String imageName, final int numColumns, final int numRows)
	{
		CGTexture[] texture;
		// AddTexture returns a cached texture or loads it; on a failed load the null image makes
		// the inner call throw, which lands in the catch, so the method returns null.
		CGTexture image = TextureManager.AddTexture(imageName);
		try
		{
			texture = splitPanoramaImage(image, numColumns, numRows);
			// Removes the source from the manager even when it was already cached before this
			// call.
			TextureManager.DeleteTexture(image);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			texture = null;
		}
		return texture;		
	}
	
	
	/**
	 * Splits panorama image into mini images.
	 * @param inImage The image to split.
	 * @param numColumns How many columns mini images.
	 * @param numRows How many rows mini images.
	 * @return Table of 2d textures created by CGTexture.
	 */
	public static CGTexture[] splitPanoramaImage(final CGTexture inImage, final int numColumns, final int numRows)
	{
		// Tiles are stored row by row at index y * numColumns + x.
		CGTexture[] splitImages = new CGTexture[numRows*numColumns];
		
        // Integer division drops any leftover pixels: a 1000-wide image in 3 columns gives
        // 333-pixel tiles, and the last pixel column is not copied.
        final int elementWidth = inImage.GetWidth() / numColumns;
        final int elementHeight = inImage.GetHeight() / numRows;
        Bitmap b;
        for (int y =0; y<numRows; y++)
            for (int x=0; x<numColumns;x++)
            {
               b = Bitmap.createBitmap(inImage.GetBitmap(), x * elementWidth, y * elementHeight, elementWidth, elementHeight);
               splitImages[y * numColumns +x] = new CGTexture();
               splitImages[y * numColumns +x].SetBitmap(b);
               // The name suffix is the 1-based column number only.
               splitImages[y * numColumns +x].SetName(inImage.GetName() + "_split_" + (x+1));
           }
        
		return splitImages;
	}		
	
	
	// == [[ Fields
	private static int 			m_nClipX;
	private static int 			m_nClipY;
	private static int 			m_nClipW;
	private static int 			m_nClipH;
	/** matrix used to translate textures on 2D plane with additional operations */
	private static Matrix matrix = new Matrix();
	/**
	 * Read only, as the reset source for matrix and for the canvas transform.
	 */
	private static Matrix matrix_identity = new Matrix();
	private static Canvas 		m_drawContext = null;
	/**
	 * Shared unfiltered paint for the bitmap draws, except the paint-taking and alpha variants.
	 */
	private static Paint 		m_BitmapPaint  = new Paint();
	private static Paint 		m_Paint  = new Paint();
	private static Paint      m_PaintFilter = new Paint();
	/** used in DrawRegionAlpha */
	private static Paint 		m_AlphaPaint = new Paint();

	/** used in DrawR */	
	private static Rect 		m_srcR = new Rect();
	/** used in DrawR */	
	private static Rect 		m_dstR = new Rect();
}
