/*
 * Runs the launcher screen for the live wallpaper. onCreate sets up an ad banner that stays hidden
 * until its request completes, then fetches a full-screen ad and shows it as soon as it loads.
 * Layout buttons call the public View-taking methods, which open the live wallpaper chooser, the
 * settings screen, a share chooser or store pages. Each of these methods swallows
 * ActivityNotFoundException, so a missing handler does nothing. Pause and resume are passed on to
 * the banner's RefreshHandler, if one was created.
 */
package com.obvatra.MainClass;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.obvatra.Moon.R;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

public class ActivityLive extends Activity {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    // The title feature has to be requested before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // The ad SDK is initialized before any ad view or interstitial is touched.
	    MMSDK.initialize(this);
	    setContentView(R.layout.activitylive);
	    // Any failure while setting up the banner is swallowed. In that case handler stays null,
	    // which is why onPause and onResume check it.
	    try{
			adViewXml = findViewById(R.id.lanadView);
			adViewXml.setApid(getResources().getString(R.string.millennial_apid_baner));
			// The banner stays hidden until an ad has been received
			adViewXml.setVisibility(View.GONE);
			adViewXml.setListener(new RequestListener()
			{	
				@Override
				public void MMAdOverlayClosed(MMAd ad) {
				}

				@Override
				public void MMAdOverlayLaunched(MMAd ad) {
					
				}

				@Override
				public void requestCompleted(MMAd ad) {
					if (adViewXml != null)
						adViewXml.setVisibility(View.VISIBLE);
				}

				@Override
				public void requestFailed(MMAd ad, MMException exception) {
					
				}

				@Override
				public void MMAdRequestIsCaching(MMAd ad) {
					
				}

				@Override
				public void onSingleTap(MMAd ad) {
					
				}

			});
			// This only starts the request; the banner becomes visible later, in requestCompleted.
			adViewXml.getAd();
			handler = new RefreshHandler(adViewXml);
	    } catch (Exception e){}
		try{
	       final MMInterstitial interstitial = new MMInterstitial(this);
	       interstitial.setMMRequest(new MMRequest());
	       interstitial.setApid(getResources().getString(R.string.millennial_apid_page));
	       interstitial.setListener(new RequestListener.RequestListenerImpl(){
			@Override
			public void requestCompleted(MMAd ad){
				// The interstitial is displayed from the completion callback, so it shows only
				// after fetch has loaded it; display's boolean result is kept in oncework.
				oncework = interstitial.display();
			}
			}); 
			interstitial.fetch();
	    } catch (Exception e){}
	}
	
	public void setWallpaper(View view){
		try{
			Intent intent = new Intent();
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			// The hint toast is shown before the chooser opens. finish then closes this screen, so
			// leaving the chooser does not come back here.
			startToast(getResources().getString(R.string.choose_app));
			this.startActivity(intent);
			finish();
		}catch (ActivityNotFoundException e){}
	}
	
	public void Setting(View view){
		try{
			startActivity(new Intent(this, WallpaperSeting.class));
		} catch (ActivityNotFoundException e){}
	}
	
	public void shareApp(View view) {
    	Intent shareIntent = new Intent(Intent.ACTION_SEND);
    	shareIntent.setType("text/plain");
    	shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
    	// The same string resource is used both as the shared text and, in rateApp, as the URI to
    	// view.
    	shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.links_app_title_label));
    	try{
    		startActivity(Intent.createChooser(shareIntent,getResources().getString(R.string.share_app_title_label)));
    	}catch (ActivityNotFoundException e){}
    }
	
	public void rateApp(View view){
		try{
			this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.links_app_title_label))));
    	} catch (ActivityNotFoundException e){}
    }
    
    public void appDoubleDragon(View view){
    	try{
    		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
    	} catch (ActivityNotFoundException e){}
    }
    
    public void startToast(String mes){
    	try{
    	    LayoutInflater inflater = getLayoutInflater();
    	    // The toast layout is inflated with the LinToast view of this activity as its root, if
    	    // that view exists.
    	    View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.LinToast));
    	    TextView TeMes = layout.findViewById(R.id.textToast);
    	    TeMes.setTextColor(Color.WHITE);
    	    TeMes.setText(mes);	
    	    // The application context ties the toast to the app rather than to this activity,
    	    // which may already be finishing.
    	    Toast toast = new Toast(getApplicationContext());
    	    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    	    toast.setDuration(Toast.LENGTH_LONG);
    	    toast.setView(layout);
    	    toast.show();
    	} catch (Exception e){}
	}
    
    @Override
    protected void onPause() {
		super.onPause();
		// handler exists only if banner setup reached the end of its try block.
		if (handler != null)
			handler.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (handler != null)
			handler.onResume();
	}
	
	@Override
	public void onBackPressed () {
		if (!oncework){}
		super.onBackPressed();
	}
	
	private MMAdView adViewXml;
	RefreshHandler handler;
	private boolean oncework = false;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
