/*
 * Drives MoonWallpaper through WallpaperHost on a bitmap surface and checks frame pixels and
 * DataCore's fields. The checks cover that frames draw the background, particles and random waves,
 * and that the portrait view slides with the home-screen offset while landscape does not. They
 * also cover that tilt moves the background within its margin, that changed settings reset before
 * the next frame, and that a background with no asset leaves the frames running.
 */
package com.obvatra.CoreWallpaper;

import static com.obvatra.CoreWallpaper.WallpaperHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoonWallpaperTest {
	@Test
	public void framesShowBackgroundParticlesAndRandomWaves() {
		colours();
		WallpaperHost host = new WallpaperHost(1080, 1920);
		host.frames(10);
		// Over half of the sampled pixels are background_0's navy field, and some are the pink
		// particles set by colours().
		assertTrue(share(host.frame, NAVY) > 0.5f);
		assertTrue(share(host.frame, PINK) > 0);
		int frames = 0;
		// A random wave need not appear within the first frames, so up to 100 more frames run
		// until some cyan shows.
		while (share(host.frame, CYAN) == 0 && frames < 100) {
			host.frames(1);
			frames++;
		}
		assertTrue("no random wave in 100 frames", frames < 100);
	}

	@Test
	public void homeScreenOffsetSlidesTheViewInPortraitOnly() {
		WallpaperHost host = new WallpaperHost(1080, 1920);
		host.frames(60);
		// With the offset still at its initial 0.5, 60 frames ease the view from 0 to 0.5 * 840 =
		// 420.
		assertEquals(420, DataCore.getTranslatX(), 1);
		host.engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		host.frames(1);
		// One frame toward the target 0 at speed 1 gives 420 - 420/4 = 315.
		assertEquals(315, DataCore.getTranslatX(), 1);
		host.engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		host.frames(60);
		// An offset of 1 targets the full 840.
		assertEquals(840, DataCore.getTranslatX(), 1);

		prefs().edit().putBoolean("status_slide", false).putString("speed_slide", "4").commit();
		host.frames(1);
		// With sliding off the target is the centre again, and speed 4 closes the whole gap in one
		// frame.
		assertEquals(420, DataCore.getTranslatX(), 0.01);

		WallpaperHost landscape = new WallpaperHost(1920, 1080);
		landscape.engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		landscape.frames(5);
		// Landscape zeroes translatX on surface change and slide does nothing, so the offset has
		// no effect.
		assertEquals(0, DataCore.getTranslatX(), 0);
	}

	/** The first x on the row where the pale disc of background_0 starts. */
	static int discEdge(Bitmap frame, int y) {
		// The row must cross the disc, because the scan stops only at a pixel whose red is at
		// least 150.
		int x = 0;
		while (Color.red(frame.getPixel(x, y)) < 150) x++;
		return x;
	}

	@Test
	public void tiltMovesTheBackgroundWithinItsMargin() {
		prefs().edit().putBoolean("status_parallax", true).putBoolean("part_show", false)
				.putBoolean("wave_show", false).putString("speed_slide", "4").commit();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowSensors.addSensor(accelerometer);
		WallpaperHost host = new WallpaperHost(1080, 1920);
		host.frames(1);
		// For a 1080x1920 surface the tilt margin is 160 px.
		assertEquals(160, DataCore.getAccelMaxOffset(), 0.01);
		int edge = discEdge(host.frame, 400);

		// Half a g maps to 80, and ±20 m/s² is more than g, so it clamps to ±160.
		float[][] tilts = {{SensorManager.GRAVITY_EARTH / 2, 0, 0}, {20, 20, 0}, {-20, -20, 0}};
		float[][] offsets = {{80, 0}, {160, 160}, {-160, -160}};
		for (int i = 0; i < tilts.length; i++) {
			shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setTimestamp(i + 1).setValues(tilts[i]).build());
			host.frames(1);
			assertEquals(offsets[i][0], DataCore.getAccelOffsetX(), 0.01);
			assertEquals(offsets[i][1], DataCore.getAccelOffsetY(), 0.01);
			// Moving the background right by 80 moves the disc's edge by the same amount, give or
			// take 2 px.
			if (i == 0) assertEquals(edge + 80, discEdge(host.frame, 400), 2);
			// Even at full tilt both corners still show navy, so the margin covers the shift.
			assertTrue(NAVY.test(host.frame.getPixel(0, 0)) && NAVY.test(host.frame.getPixel(1079, 1919)));
		}

		host.engine.onVisibilityChanged(false);
		// Hiding the wallpaper unregisters the engine as a sensor listener.
		assertFalse(shadowSensors.hasListener((SensorEventListener) host.engine));
	}

	@Test
	public void changedSettingReachesTheWallpaperAndResetsBeforeTheNextFrame() {
		WallpaperHost host = new WallpaperHost(1080, 1920);
		host.frames(2);
		// The service's listener applies both changes at once and raises both reset flags.
		prefs().edit().putString("bagroun", "1").putInt("part_number", 20).commit();
		assertEquals("1", PreferenceSetting.BACKGROUND);
		assertEquals(20, PreferenceSetting.NUMBERPARTICLES);
		assertTrue(DataCore.isResetSetting() && DataCore.isResetMule());
		host.frames(1);
		// One frame runs both resets and clears the flags.
		assertFalse(DataCore.isResetSetting() || DataCore.isResetMule());
		// background_1's dusk field now fills most of the frame.
		assertTrue(share(host.frame, DUSK) > 0.5f);
	}

	@Test
	public void backgroundWithNoAssetEndsTheLoadAndFramesGoOn() {
		colours();
		WallpaperHost host = new WallpaperHost(1080, 1920);
		host.frames(2);
		// '2' selects a background with no asset. BACKGR stays null, draw skips the bitmap, and
		// the particles still show.
		prefs().edit().putString("bagroun", "2").commit();
		host.frames(10);
		assertNull(WorkBitmap.BACKGR);
		assertTrue(share(host.frame, PINK) > 0);
	}
}
