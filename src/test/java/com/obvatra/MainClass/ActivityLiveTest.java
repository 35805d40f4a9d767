/*
 * Checks ActivityLive. Each button beside the banner starts its intent: settings, a share chooser,
 * the store rating page, a developer link, and the live wallpaper chooser, which also shows a
 * toast and finishes the activity. The banner stays hidden until its ad request completes on the
 * main looper.
 */
package com.obvatra.MainClass;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvatra.Moon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityLiveTest {

	/** Clicks the n-th button under the banner and returns the intent it started. */
	static Intent click(ActivityLive activity, int n) {
		View banner = activity.findViewById(R.id.lanadView);
		((ViewGroup) banner.getParent()).getChildAt(n).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void buttonsStartTheirIntents() {
		ActivityLive activity = Robolectric.setupActivity(ActivityLive.class);
		assertEquals(WallpaperSeting.class.getName(), click(activity, 2).getComponent().getClassName());

		Intent share = click(activity, 3);
		// The share intent is wrapped in a chooser that holds the ACTION_SEND intent with the
		// app's link text.
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.links_app_title_label), send.getStringExtra(Intent.EXTRA_TEXT));

		Intent rate = click(activity, 4);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rating page opens through a market: URI.
		assertEquals("market", rate.getData().getScheme());
		Intent developer = click(activity, 5);
		assertEquals(Intent.ACTION_VIEW, developer.getAction());
		assertTrue(developer.getDataString().startsWith("https://"));

		// Clicked last because it finishes the activity.
		Intent chooser = click(activity, 1);
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", chooser.getAction());
		// The toast has a custom view, so its text is read from textToast.
		TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.textToast);
		assertEquals(activity.getString(R.string.choose_app), message.getText().toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerShowsOnceItsRequestCompletes() {
		ActivityLive activity = Robolectric.buildActivity(ActivityLive.class).create().get();
		View banner = activity.findViewById(R.id.lanadView);
		// The banner stays hidden until its request completes, and idling the looper lets the
		// request complete and shows it.
		assertEquals(View.GONE, banner.getVisibility());
		shadowOf(getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
