/*
 * Runs the live wallpaper. The service loads the saved settings into PreferenceSetting when it is
 * created and again for each changed key, and each engine it creates redraws its surface from a
 * main-looper Handler. onSurfaceChanged records the size in DataCore, resets the effects and
 * starts the frame loop, and onVisibilityChanged stops or restarts that loop and the accelerometer
 * listener. Each frame applies pending resets and, in portrait, eases the view toward the
 * home-screen offset. It then draws the scaled background shifted by the tilt, the particles and
 * the colour waves. Touches go to WorkTouch, and accelerometer readings become DataCore's tilt
 * offsets.
 */
package com.obvatra.CoreWallpaper;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.obvatra.EffectsDecor.ColorWave.GeneralColorWave;
import com.obvatra.EffectsDecor.Particle.Particle;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;
import com.obvatra.Moon.ResetSetting;
import com.obvatra.Moon.WorkTouch;

/**
 * The live wallpaper the system binds: it reads the settings that WallpaperSeting writes and
 * draws the background, particles and colour waves about every FRAME_MS while visible.
 */
public class MoonWallpaper extends WallpaperService
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * 40 ms per frame gives 25 frames a second, and the test host advances the looper by exactly
	 * this much per frame.
	 */
	public static final long FRAME_MS = 40;

	private SharedPreferences prefs;

	@Override
	public void onCreate() {
		super.onCreate();
		DataCore.setContext(this);
		// Loaded before any engine exists, so the first frame already uses the saved settings.
		prefs = getSharedPreferences("WallpaperSeting", MODE_PRIVATE);
		PreferenceSetting.InitPreference(prefs, null);
		// SharedPreferences keeps its listeners weakly, so the service itself listens.
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDestroy() {
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The key names the setting that changed; any reset this raises is applied at the start of
		// the next frame.
		PreferenceSetting.InitPreference(sharedPreferences, key);
	}

	@Override
	public Engine onCreateEngine() {
		return new MoonEngine();
	}

	class MoonEngine extends Engine implements Runnable, SensorEventListener {
		/**
		 * The main looper puts frames on the same thread as the engine's lifecycle and touch
		 * callbacks.
		 */
		private final Handler handler = new Handler(Looper.getMainLooper());
		private SurfaceHolder holder;
		private boolean visible = false;
		/** The home screens' scroll position, 0..1; the view is centred until it is known. */
		private float offsetX = 0.5f;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
			super.onSurfaceChanged(surfaceHolder, format, width, height);
			DataCore.setWidth(width);
			DataCore.setHeight(height);
			DataCore.setScreenMax(Math.max(width, height));
			// 1 means portrait, the only case in which slide moves the view.
			DataCore.setFormat(height > width ? 1 : 0);
			// Landscape has no horizontal room, so the shift is zeroed. In portrait the old shift
			// is kept and slide eases on from it.
			if (DataCore.getFormat() == 0) DataCore.setTranslatX(0);
			// Both resets run here unconditionally because the size they scale to has changed. The
			// flags are then cleared so the first frame does not repeat them.
			ResetSetting.Reset();
			ResetSetting.ResetClass();
			DataCore.setResetSetting(false);
			DataCore.setResetMule(false);
			// Frames start only once the size is known, so the reset above has run.
			holder = surfaceHolder;
			// run returns at once while the engine is not yet visible; onVisibilityChanged(true)
			// starts the loop in that case.
			run();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
			holder = null;
			// Drops the queued frame; run would also return on the null holder.
			handler.removeCallbacks(this);
			super.onSurfaceDestroyed(surfaceHolder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
			// Unregistering and removing first means repeated visibility calls never leave two
			// listeners or two frame chains.
			sensors.unregisterListener(this);
			handler.removeCallbacks(this);
			if (visible) {
				// The accelerometer is read only while visible and only with parallax on.
				// Otherwise the tilt offsets keep their last values.
				if (PreferenceSetting.STATEPARALLAX) {
					sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
							SensorManager.SENSOR_DELAY_GAME);
				}
				run();
			}
		}

		@Override
		public void onDestroy() {
			// Goes through the hidden path to release the sensor listener and the queued frame.
			onVisibilityChanged(false);
			super.onDestroy();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			WorkTouch.setTouch(event);
			super.onTouchEvent(event);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// Only the horizontal offset is kept; it sets slide's target in portrait.
			offsetX = xOffset;
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float max = DataCore.getAccelMaxOffset();
			// values[0] and values[1] are the accelerometer's x and y readings in m/s².
			DataCore.setAccelOffsetX(tilt(event.values[0], max));
			DataCore.setAccelOffsetY(tilt(event.values[1], max));
		}

		private float tilt(float value, float max) {
			// Scales the reading so that one g reaches max, then clamps it. With max 160, g/2
			// gives 80, and 20 m/s², more than g, is clamped to 160.
			return Math.max(-max, Math.min(max, value / SensorManager.GRAVITY_EARTH * max));
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		/** One frame; the next follows FRAME_MS later while visible. */
		@Override
		public void run() {
			// Removing first keeps a single pending frame when onSurfaceChanged or
			// onVisibilityChanged calls run while one is already queued.
			handler.removeCallbacks(this);
			// Returning without reposting ends the loop until a lifecycle callback starts it
			// again.
			if (!visible || holder == null) return;
			// Resets run before drawing, so a changed setting shows on the very next frame.
			if (DataCore.isResetSetting()) ResetSetting.Reset();
			if (DataCore.isResetMule()) ResetSetting.ResetClass();
			DataCore.setResetSetting(false);
			DataCore.setResetMule(false);
			slide();
			// lockCanvas can return null when the surface is not available. That frame is then
			// skipped, but the next one is still scheduled.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					draw(canvas);
				} finally {
					// In finally so the canvas is posted back even if drawing throws.
					holder.unlockCanvasAndPost(canvas);
				}
			}
			handler.postDelayed(this, FRAME_MS);
		}

		/** In portrait, moves translatX toward the home screens' place on the background. */
		private void slide() {
			if (DataCore.getFormat() != 1) return;
			// The room the view can move: 1920 - 1080 = 840 on a 1080x1920 surface.
			float range = DataCore.getScreenMax() - DataCore.getWidth();
			// With sliding on, the offset 0..1 maps onto 0..840. With sliding off, the view aims
			// at the centre, 420.
			float target = PreferenceSetting.STATUS_SLIDE ? offsetX * range : range / 2;
			float translat = DataCore.getTranslatX();
			// Closes SPEED_SLIDE/4 of the remaining gap each frame. At speed 1, going from 420
			// toward 0 gives 420 - 420/4 = 315; speed 4 lands on the target in one frame.
			DataCore.setTranslatX(translat + (target - translat) * PreferenceSetting.SPEED_SLIDE / 4);
		}

		private void draw(Canvas canvas) {
			DataCore.setCanvas(canvas);
			// Everything drawn after this moves left by translatX, so the particles and waves
			// slide with the background.
			canvas.translate(-DataCore.getTranslatX(), 0);
			Matrix matrix = new Matrix();
			// Scales the background by SCAL_BACKGR and moves it up and left by accelMaxOffset,
			// then back by the tilt. Zero tilt gives -max on each axis, and full tilt gives 0 or
			// -2*max.
			matrix.setScale(WorkBitmap.SCAL_BACKGR, WorkBitmap.SCAL_BACKGR);
			matrix.postTranslate(DataCore.getAccelOffsetX() - DataCore.getAccelMaxOffset(),
					DataCore.getAccelOffsetY() - DataCore.getAccelMaxOffset());
			if (WorkBitmap.BACKGR != null) canvas.drawBitmap(WorkBitmap.BACKGR, matrix, null);
			if (PreferenceSetting.SHOWPARTICLES) {
				Particle.CheckTouch();
				// Only the first NUMBERPARTICLES entries of Parti are moved and drawn.
				for (int I = 0; I != PreferenceSetting.NUMBERPARTICLES; I++) {
					Particle.Parti[I].Iterate();
					Particle.Parti[I].DravSprite(canvas);
				}
			}
			// Takes no canvas argument, and the canvas stored by setCanvas above is the one in
			// DataCore at this point. Waves are drawn last.
			GeneralColorWave.MetodDraw();
		}
	}
}
