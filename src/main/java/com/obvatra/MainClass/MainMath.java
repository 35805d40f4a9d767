package com.obvatra.MainClass;

import android.graphics.Bitmap;

public class MainMath {

	/**
	 * Maps value on a 0..max scale onto 0..newmax. For example, 1680 against 1500 gives 1.12
	 * on a 0..1 scale.
	 */
	public static float getNewDiap(float max, float value, float newmax){
		return value * newmax / max;
	}

	/**
	 * The bitmap with every pixel in color (0xRRGGBB), each pixel's alpha kept.
	 */
	public static Bitmap NewColorBitmap(Bitmap bitmap, int color){
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int I=0; I!=pixels.length; I++){
			pixels[I] = (pixels[I] & 0xFF000000) | (color & 0xFFFFFF);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
