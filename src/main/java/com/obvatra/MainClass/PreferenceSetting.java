/*
 * Holds the wallpaper settings as public static fields that other code reads directly.
 * InitPreference reloads them from a SharedPreferences instance. Each read uses a default equal to
 * the field's initial value, so keys that were never saved give the startup values.
 */
package com.obvatra.MainClass;

import android.content.SharedPreferences;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;

public class PreferenceSetting {
	public static void InitPreference(SharedPreferences appSharedPrefs,String key){
		try{
			// The DataCore reset flags are raised before reading, so they are set even if a read
			// below fails.
			DataCore.setResetSetting(true); DataCore.setResetMule(true);
		    BACKGROUND = appSharedPrefs.getString("bagroun", "0");
		    STATUS_SLIDE = appSharedPrefs.getBoolean("status_slide", true);
		    // This setting is stored as a string and parsed. A non-numeric value throws into the
		    // catch, which leaves this field and every later field with their previous values,
		    // while the fields above are already updated.
		    SPEED_SLIDE = Integer.parseInt(appSharedPrefs.getString("speed_slide", "1"));
		    STATEPARALLAX = appSharedPrefs.getBoolean("status_parallax", false);
		    SHOWPARTICLES = appSharedPrefs.getBoolean("part_show", true);
		    TOUCHPARTICLES = appSharedPrefs.getBoolean("part_touch", true);
		    TYPTOUCHPARTICLES = Integer.parseInt(appSharedPrefs.getString("part_touchtyp", "0"));
		    SIZEPARTICLES = appSharedPrefs.getInt("part_size", 50);
		    NUMBERPARTICLES = appSharedPrefs.getInt("part_number", 50);
		    SPEEDPARTICLES = appSharedPrefs.getInt("part_speed", 30);
		    // The default 0xFFFFFF is white RGB with a zero alpha byte.
		    COLORPARTICLES = appSharedPrefs.getInt("part_color", 0xFFFFFF);
		    SHOWWAVE = appSharedPrefs.getBoolean("wave_show", true);
		    RANDOMWAVE = appSharedPrefs.getBoolean("wave_random", true);
		    COLORWAVE = appSharedPrefs.getInt("wave_color", 0xFFFFFF);
		}catch (Exception e){
			Log.d("logo","Error InitPreference..");
		}
	}
	/**
	 * These initial values match the getter defaults in InitPreference, so the wallpaper behaves
	 * the same before and after the first load.
	 */
	public static boolean SHOWPARTICLES = true,TOUCHPARTICLES = true,STATEPARALLAX = false,RANDOMWAVE = true;
	public static boolean SHOWWAVE = true,STATUS_SLIDE = true;
	public static int NUMBERPARTICLES = 50,TYPTOUCHPARTICLES = 0,SIZEPARTICLES=50,COLORPARTICLES = 0xFFFFFF;
	public static int SPEEDPARTICLES = 30,SPEED_SLIDE = 1,COLORWAVE = 0xFFFFFF ; 
	public static String BACKGROUND="0";
}
