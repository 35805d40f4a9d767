package com.obvatra.MainClass;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list whose entry values are whole numbers, stored as an int for PreferenceSetting's getInt.
 */
@SuppressWarnings("deprecation")
public class IntListPreference extends ListPreference {

	public IntListPreference(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	protected boolean persistString(String value){
		return persistInt(Integer.parseInt(value));
	}

	@Override
	protected String getPersistedString(String defaultReturnValue){
		if (!getSharedPreferences().contains(getKey())) return defaultReturnValue;
		return String.valueOf(getPersistedInt(0));
	}
}
