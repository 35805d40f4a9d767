/*
 * Checks that RefreshHandler asks the banner for an ad every REFRESH_MS while it is resumed and
 * asks for none after onPause.
 */
package com.obvatra.MainClass;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.RequestListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshHandlerTest {

	@Test
	public void refreshesTheBannerWhileResumedAndStopsOnPause() {
		MMAdView banner = new MMAdView(RuntimeEnvironment.getApplication(), null);
		final int[] requests = {0};
		banner.setListener(new RequestListener.RequestListenerImpl() {
			@Override
			public void requestCompleted(MMAd ad) {
				requests[0]++;
			}
		});
		RefreshHandler handler = new RefreshHandler(banner);
		handler.onResume();
		// A second onResume replaces the queued refresh rather than adding another one.
		handler.onResume();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2 * RefreshHandler.REFRESH_MS));
		// Two periods give two requests, at 30 s and at 60 s; a doubled chain would give four.
		assertEquals(2, requests[0]);
		handler.onPause();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3 * RefreshHandler.REFRESH_MS));
		// Three more periods after onPause add no requests.
		assertEquals(2, requests[0]);
	}
}
