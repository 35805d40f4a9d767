/*
 * Checks particles through the wallpaper. A touch starts a wave at the touch point and, depending
 * on the settings, pushes particles away, pulls them in or leaves them alone. ResetClass replaces
 * each particle and scales its limits and speeds to the screen.
 */
package com.obvatra.EffectsDecor.Particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.CoreWallpaper.WallpaperHost;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.Moon.ResetSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticleTest {

	/** Touches at (300, 900) on the screen; returns how many pushed particles went farther from it and how many came nearer. */
	static int[] touch(WallpaperHost host) {
		host.frames(10);
		// Particle coordinates are in background space, so the screen x is shifted by translatX.
		float x = 300 + DataCore.getTranslatX(), y = 900;
		double[] before = new double[Particle.Parti.length];
		for (int I = 0; I != before.length; I++) before[I] = Math.hypot(Particle.Parti[I].KordX - x, Particle.Parti[I].KordY - y);
		host.touch(300, 900);
		host.frames(1);
		int[] farNear = {0, 0};
		for (int I = 0; I != before.length; I++) {
			// Only particles the touch marked are counted.
			if (!Particle.Parti[I].FlagTouch) continue;
			double after = Math.hypot(Particle.Parti[I].KordX - x, Particle.Parti[I].KordY - y);
			// Index 0 counts particles that moved away; index 1 counts those that came nearer.
			farNear[after > before[I] ? 0 : 1]++;
		}
		return farNear;
	}

	@Test
	public void touchStartsAWaveThereAndPushesOrPullsParticles() {
		WallpaperHost.colours();
		WallpaperHost.prefs().edit().putBoolean("wave_random", false).commit();
		WallpaperHost host = new WallpaperHost(1080, 1920);
		int[] push = touch(host);
		// A cyan wave covers over 30% of the sampled square around the touch point.
		assertTrue(WallpaperHost.share(host.frame, 180, 780, 420, 1020, WallpaperHost.CYAN) > 0.3f);
		// Pushed particles mostly move away, at more than twice as many away as nearer.
		assertTrue(push[0] > 2 * push[1]);

		// Touch type '1' pulls instead of pushing.
		WallpaperHost.prefs().edit().putString("part_touchtyp", "1").commit();
		int[] pull = touch(host);
		assertTrue(pull[1] > 2 * pull[0]);

		WallpaperHost.prefs().edit().putBoolean("part_touch", false).commit();
		int[] none = touch(host);
		// With touch off, no particle is marked.
		assertEquals(0, none[0] + none[1]);
	}

	@Test
	public void resetClassRenewsEveryParticleAndScalesToTheScreen() {
		// Builds what ResetClass needs without an engine: the settings, a context for loading
		// sprites and a screen size.
		PreferenceSetting.InitPreference(WallpaperHost.prefs(), null);
		DataCore.setContext(RuntimeEnvironment.getApplication());
		DataCore.setScreenMax(1080);
		ResetSetting.Reset();
		ResetSetting.ResetClass();
		Particle first = Particle.Parti[0];
		// A second reset puts new particle objects in place instead of reusing the old ones.
		ResetSetting.ResetClass();
		for (Particle particle : Particle.Parti) assertNotNull(particle);
		assertNotSame(first, Particle.Parti[0]);
		// part_size 50 gives a 40 px sprite; part_speed 30 of 1080/200, plus 1080/800.
		assertEquals(1080 + 40, Particle.MaxScri);
		assertEquals(-40, Particle.MinScri);
		assertEquals(2.97f, Particle.SpParMax, 0.001f);
	}
}
