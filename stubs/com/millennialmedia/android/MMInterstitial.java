// Stand-in for the ad SDK, which no registry serves: a full-screen ad whose fetch completes on the
// main thread and whose display shows nothing.
package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MMInterstitial implements MMAd {
	private RequestListener listener;

	public MMInterstitial(Context context) {
	}

	public void setMMRequest(MMRequest request) {
	}

	public void setApid(String apid) {
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void fetch() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.requestCompleted(MMInterstitial.this);
			}
		});
	}

	/** Returns false: nothing was shown. */
	public boolean display() {
		return false;
	}
}
