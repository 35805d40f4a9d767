// Stand-in for the ad SDK, which no registry serves: it keeps the app's ad calls working and shows no real ads.
package com.millennialmedia.android;

import android.content.Context;

public class MMSDK {
	public static void initialize(Context context) {
	}
}
