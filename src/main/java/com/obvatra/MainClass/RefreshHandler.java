package com.obvatra.MainClass;

import android.os.Handler;
import android.os.Looper;

import com.millennialmedia.android.MMAdView;

/**
 * Asks the banner for a new ad every REFRESH_MS while its screen is resumed.
 */
public class RefreshHandler extends Handler {

	public static final long REFRESH_MS = 30000;

	private final MMAdView adView;

	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			adView.getAd();
			postDelayed(this, REFRESH_MS);
		}
	};

	public RefreshHandler(MMAdView adView){
		super(Looper.getMainLooper());
		this.adView = adView;
	}

	public void onResume(){
		removeCallbacks(refresh);
		postDelayed(refresh, REFRESH_MS);
	}

	public void onPause(){
		removeCallbacks(refresh);
	}
}
