/*
 * Checks the 2D drawing helpers against bitmaps built pixel by pixel, so each expected colour can
 * be traced back to a known column and row. The texture helper makes inputs whose colour shows
 * where a pixel came from. The tests then check panorama splitting, anchored drawing of whole
 * images, regions and mipmaps, and texture loading and halving.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Graphic2DTest {
	/**
	 * Builds a w×h ARGB texture in vertical colour bands and ORs 0x80 into the low byte of every
	 * pixel in the lower half, so a sampled pixel tells both its column band and its half. Each
	 * band is columnColours[x * len / w]: with w = 7 and four colours, x 0–1 give index 0, 2–3
	 * give 1, 4–5 give 2 and 6 gives 3.
	 */
	static CGTexture texture(int w, int h, int[] columnColours) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				bitmap.setPixel(x, y, columnColours[x * columnColours.length / w] | (y >= h / 2 ? 0x80 : 0));
		CGTexture t = new CGTexture();
		t.SetBitmap(bitmap);
		t.SetName("test");
		return t;
	}

	@Test
	public void panoramaTilesAreRowMajorAndLeftoversDropped() {
		// A 7×4 image split into 3 columns and 2 rows yields 2×2 tiles (7/3 and 4/2), and the test
		// expects the seventh column to be left out. Tile 3 is the first tile of the second row,
		// so its pixel (0,0) comes from image row 2, which is red with 0x80 added.
		CGTexture[] tiles = Graphic2D.splitPanoramaImage(texture(7, 4, new int[] { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF0000FF }), 3, 2);
		assertEquals(6, tiles.length);
		assertEquals(2, tiles[0].GetWidth());
		assertEquals(2, tiles[0].GetHeight());
		assertEquals(0xFFFF0000, tiles[0].GetBitmap().getPixel(0, 0));
		assertEquals(0xFF00FF00, tiles[1].GetBitmap().getPixel(1, 1) & 0xFFFFFF00);
		assertEquals("second row", 0xFFFF0080, tiles[3].GetBitmap().getPixel(0, 0));
	}

	@Test
	public void imagesAndRegionsArePlacedByTheirAnchors() {
		Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Graphic2D.SetDrawContext(new Canvas(screen));
		CGTexture t = texture(40, 20, new int[] { 0xFFFF0000, 0xFF0000FF });

		// A 40×20 image centred on (100,100) spans x 80–119 and y 90–109. Its red half covers
		// 80–99 and its blue half covers 100–119, so the checks probe both edges of the box.
		Graphic2D.DrawImage(t, 100, 100, Graphic2D.HCENTER | Graphic2D.VCENTER);
		assertEquals(0xFFFF0000, screen.getPixel(80, 90));
		assertEquals(0, screen.getPixel(79, 90));
		assertEquals(0, screen.getPixel(80, 89));
		assertEquals(0xFF0000FF, screen.getPixel(119, 90));
		assertEquals(0, screen.getPixel(120, 90));

		screen.eraseColor(0);
		// The source region is the image's top-right 20×10 quarter, which is all blue. Anchored
		// RIGHT|BOTTOM at (100,100), it is placed by its own 20×10 size, so it fills x 80–99 and y
		// 90–99.
		Graphic2D.DrawRegion(t, 20, 0, 20, 10, 0, 100, 100, Graphic2D.RIGHT | Graphic2D.BOTTOM);
		assertEquals("the region's size anchors it", 0xFF0000FF, screen.getPixel(80, 90));
		assertEquals(0xFF0000FF, screen.getPixel(99, 99));
		assertEquals(0, screen.getPixel(79, 90));
		assertEquals(0, screen.getPixel(80, 89));

		t.CreateMipMap();
		// Each pair holds a transform and an x column where that transform should leave a drawn
		// pixel at y 115. Row 99 must stay empty, showing that the turned mipmap is still drawn
		// downward from y 100.
		for (int[] turn : new int[][] { { Graphic2D.VMIRROR, 105 }, { Graphic2D.TRANS_ROT180, 130 } }) {
			screen.eraseColor(0);
			Graphic2D.DrawMipMap(t, 100, 100, turn[0]);
			assertTrue("turned within the texture's box", screen.getPixel(turn[1], 115) != 0);
			for (int x = 90; x < 170; x++)
				assertEquals("nothing above it", 0, screen.getPixel(x, 99));
		}
	}

	@Test
	public void aTextureLoadsOnlyFromAnImageAndHalvesDownToOnePixel() {
		// Builds the app's activity before LoadTexture is called.
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals("not an image", 0, new CGTexture().LoadTexture("font.txt"));
		// A 1×3 texture is used to check that halving stops at a width of one pixel rather than
		// reaching zero.
		CGTexture t = texture(1, 3, new int[] { 0xFFFF0000 });
		t.CreateMipMap();
		assertEquals(1, t.GetMipBitmap().getWidth());
	}
}
