/*
 * Opens WallpaperSeting and changes four preferences through their widgets. It checks that they
 * land in the WallpaperSeting file in the types that PreferenceSetting.InitPreference reads, and
 * that InitPreference then loads them.
 */
package com.obvatra.MainClass;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;

import com.obvatra.Moon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class WallpaperSetingTest {

	@Test
	public void changedPreferencesLandInTheFileInTheTypesInitPreferenceReads() {
		WallpaperSeting activity = Robolectric.setupActivity(WallpaperSeting.class);
		// Lets the banner's request complete before checking its visibility.
		shadowOf(getMainLooper()).idle();
		// The list has 14 rows, so adding or removing a preference changes this count.
		assertEquals(14, ((ListView) activity.findViewById(android.R.id.list)).getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.setadView).getVisibility());

		((ListPreference) activity.findPreference("speed_slide")).setValue("4");
		((ListPreference) activity.findPreference("part_number")).setValue("80");
		((ListPreference) activity.findPreference("wave_color")).setValue("65535");
		((CheckBoxPreference) activity.findPreference("status_slide")).setChecked(false);

		SharedPreferences prefs = activity.getSharedPreferences("WallpaperSeting", Context.MODE_PRIVATE);
		// speed_slide is a plain ListPreference, so it is stored as a string.
		assertEquals("4", prefs.getString("speed_slide", null));
		// part_number is stored as the int 80, not as the string the list holds.
		assertEquals(80, prefs.getInt("part_number", 0));
		// part_speed was never touched here but reads as the int 30, so its default is stored as
		// an int too.
		assertEquals(30, prefs.getInt("part_speed", 0));
		assertFalse(prefs.getBoolean("status_slide", true));

		PreferenceSetting.InitPreference(prefs, null);
		assertEquals(4, PreferenceSetting.SPEED_SLIDE);
		assertEquals(80, PreferenceSetting.NUMBERPARTICLES);
		// The stored 65535 is 0x00FFFF, cyan.
		assertEquals(0x00FFFF, PreferenceSetting.COLORWAVE);
		assertFalse(PreferenceSetting.STATUS_SLIDE);
	}
}
