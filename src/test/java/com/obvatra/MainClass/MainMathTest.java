/*
 * Checks MainMath's rescaling, including negative ends, and its recolouring, which keeps each
 * pixel's alpha.
 */
package com.obvatra.MainClass;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMathTest {

	@Test
	public void getNewDiapMapsOntoTheNewScaleKeepingTheSign() {
		// 1680 * 1 / SCREEN_MAX = 1.12 holds for a SCREEN_MAX of 1500.
		assertEquals(1.12f, MainMath.getNewDiap(WorkBitmap.SCREEN_MAX, 1680, 1.0f), 1e-6f);
		assertEquals(2.4f, MainMath.getNewDiap(100, 30, 8), 1e-6f);
		// -490 * -8 / -1960 = -2, so the sign follows value times newmax over max.
		assertEquals(-2f, MainMath.getNewDiap(-1960, -490, -8), 1e-6f);
	}

	@Test
	public void newColorBitmapRecoloursEachPixelAndKeepsItsAlpha() {
		Bitmap sprite = Bitmap.createBitmap(new int[] {0x80FFFFFF, 0x00000000, 0xFFFFFFFF}, 3, 1, Bitmap.Config.ARGB_8888);
		Bitmap pink = MainMath.NewColorBitmap(sprite, 0xFF69B4);
		assertEquals(0x80, Color.alpha(pink.getPixel(0, 0)));
		// The tolerance of 2 allows for rounding, because the half-transparent pixel is stored
		// premultiplied.
		assertEquals(0xFF, Color.red(pink.getPixel(0, 0)), 2);
		assertEquals(0x69, Color.green(pink.getPixel(0, 0)), 2);
		assertEquals(0xB4, Color.blue(pink.getPixel(0, 0)), 2);
		// A fully transparent pixel keeps alpha 0.
		assertEquals(0, Color.alpha(pink.getPixel(1, 0)));
		// An opaque pixel takes the colour exactly.
		assertEquals(0xFFFF69B4, pink.getPixel(2, 0));
	}
}
