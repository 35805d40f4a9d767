/*
 * Plays the system's part in the wallpaper tests. It creates MoonWallpaper through Robolectric,
 * takes one engine and gives it a SurfaceHolder whose canvas draws into the bitmap frame, so tests
 * can read each frame's pixels. The constructor walks the engine through create, surface creation,
 * size change and visibility in that order, which starts the frame loop. frames then advances the
 * main looper one frame period at a time. Static helpers edit the wallpaper's preference file, set
 * test colours and measure how much of a frame matches a colour predicate.
 */
package com.obvatra.CoreWallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.time.Duration;
import java.util.function.IntPredicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the system's part for the wallpaper: binds the service, hands its engine a surface backed by a bitmap and shows it. */
public class WallpaperHost {
	/**
	 * Each host creates its own service, but DataCore is static, so a later host's surface size
	 * replaces an earlier one's.
	 */
	public final MoonWallpaper service = Robolectric.setupService(MoonWallpaper.class);
	public final WallpaperService.Engine engine = service.onCreateEngine();
	public final Bitmap frame;

	public WallpaperHost(int width, int height) {
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		SurfaceHolder holder = new BitmapHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		// The size change stores the surface size and resets the effects before visibility starts
		// the frames.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		// Becoming visible draws the first frame at once and queues the next.
		engine.onVisibilityChanged(true);
	}

	/** background_0's navy field, background_1's dusk field, pink particles, cyan waves. */
	public static final IntPredicate NAVY = c -> Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) > 30 && Color.blue(c) < 90;
	public static final IntPredicate DUSK = c -> Math.abs(Color.red(c) - 0x5A) < 20 && Math.abs(Color.green(c) - 0x28) < 20 && Math.abs(Color.blue(c) - 0x50) < 20;
	public static final IntPredicate PINK = c -> Color.red(c) > 120 && Color.green(c) < Color.red(c) - 60 && Color.blue(c) > Color.green(c);
	public static final IntPredicate CYAN = c -> Color.red(c) < 60 && Color.green(c) > 60 && Color.blue(c) > 80;

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperSeting", Context.MODE_PRIVATE);
	}

	/**
	 * Pink particles and cyan waves are chosen apart from the background colours so that share can
	 * count them. They are written to the file the service listens to.
	 */
	public static void colours() {
		prefs().edit().putInt("part_color", 0xFF69B4).putInt("wave_color", 0x00FFFF).commit();
	}

	/** Share of the pixels in the rectangle (every fourth one read) that match. */
	public static float share(Bitmap frame, int left, int top, int right, int bottom, IntPredicate match) {
		int all = 0, hits = 0;
		for (int y = top; y < bottom; y += 4) {
			for (int x = left; x < right; x += 4) {
				all++;
				if (match.test(frame.getPixel(x, y))) hits++;
			}
		}
		// Samples every fourth row and column, so a 1080x1920 frame gives 270 * 480 = 129600
		// samples. An empty rectangle divides 0 by 0 and yields NaN.
		return (float) hits / all;
	}

	public static float share(Bitmap frame, IntPredicate match) {
		return share(frame, 0, 0, frame.getWidth(), frame.getHeight(), match);
	}

	/** Lets n more frames run on the main looper. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Each step advances the clock by FRAME_MS, which lets the frame queued FRAME_MS
			// earlier run.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MoonWallpaper.FRAME_MS));
		}
	}

	public void touch(float x, float y) {
		// A single ACTION_DOWN at screen coordinates, which the engine hands to WorkTouch.
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		engine.onTouchEvent(event);
		// Recycled once delivered, so the receiver must not keep the event.
		event.recycle();
	}

	private class BitmapHolder implements SurfaceHolder {
		/**
		 * Each lock returns a fresh canvas on the same bitmap, so one frame's translate never
		 * carries into the next.
		 */
		public Canvas lockCanvas() { return new Canvas(frame); }
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		/**
		 * Nothing to post, since the pixels are already in frame.
		 */
		public void unlockCanvasAndPost(Canvas canvas) {}
		public Rect getSurfaceFrame() { return new Rect(0, 0, frame.getWidth(), frame.getHeight()); }
		public Surface getSurface() { return null; }
		public boolean isCreating() { return false; }
		public void addCallback(Callback callback) {}
		public void removeCallback(Callback callback) {}
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
	}
}
