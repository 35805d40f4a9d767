/*
 * Holds, in static fields, the state that the wallpaper engine and the drawing code share: the
 * current canvas, the surface size and orientation, the view's horizontal shift across the
 * background, two reset flags and the tilt offsets. MoonWallpaper's engine writes the size fields
 * in onSurfaceChanged and translatX on each portrait frame. Its sensor callback writes the tilt
 * offsets, and other code reads everything through plain getters and setters. Every field is
 * static, so one set of values serves every engine at once, and a later surface size replaces an
 * earlier one.
 */
package com.obvatra.CoreWallpaper;

import android.content.Context;
import android.graphics.Canvas;

/**
 * State shared by the wallpaper and its effects: the surface's size and orientation, the view's
 * shift across the background, the reset flags and the tilt offsets.
 */
public class DataCore {

	/**
	 * Set to the service in MoonWallpaper.onCreate and null before that.
	 */
	private static Context context;
	/**
	 * Set at the start of each frame's draw to that frame's locked canvas, so it is only
	 * meaningful while that frame is being drawn.
	 */
	private static Canvas canvas;
	/**
	 * screenMax is the larger side. In portrait, screenMax - width is the room translatX moves in:
	 * 1920 - 1080 = 840 on a 1080x1920 surface.
	 */
	private static float width = 0, height = 0, screenMax = 0, translatX = 0;
	/** 1 in portrait, where the square background is wider than the screen; else 0. */
	private static int format = 0;
	/**
	 * Raised when a setting changes. The engine's next frame runs ResetSetting.Reset or ResetClass
	 * for each flag that is true and then clears both.
	 */
	private static boolean resetSetting = false, resetMule = false;
	/**
	 * The tilt offsets stay within -accelMaxOffset..accelMaxOffset. Draw shifts the background by
	 * offset minus accelMaxOffset, so the shift spans -2*max..0 on each axis.
	 */
	private static float accelOffsetX = 0, accelOffsetY = 0, accelMaxOffset = 0;

	public static Context getContext() { return context; }
	public static void setContext(Context value) { context = value; }

	public static Canvas getCanvas() { return canvas; }
	public static void setCanvas(Canvas value) { canvas = value; }

	public static float getWidth() { return width; }
	public static void setWidth(float value) { width = value; }

	public static float getHeight() { return height; }
	public static void setHeight(float value) { height = value; }

	public static float getScreenMax() { return screenMax; }
	public static void setScreenMax(float value) { screenMax = value; }

	public static int getFormat() { return format; }
	public static void setFormat(int value) { format = value; }

	public static float getTranslatX() { return translatX; }
	public static void setTranslatX(float value) { translatX = value; }

	public static boolean isResetSetting() { return resetSetting; }
	public static void setResetSetting(boolean value) { resetSetting = value; }

	public static boolean isResetMule() { return resetMule; }
	public static void setResetMule(boolean value) { resetMule = value; }

	public static float getAccelOffsetX() { return accelOffsetX; }
	public static void setAccelOffsetX(float value) { accelOffsetX = value; }

	public static float getAccelOffsetY() { return accelOffsetY; }
	public static void setAccelOffsetY(float value) { accelOffsetY = value; }

	public static float getAccelMaxOffset() { return accelMaxOffset; }
	public static void setAccelMaxOffset(float value) { accelMaxOffset = value; }
}
