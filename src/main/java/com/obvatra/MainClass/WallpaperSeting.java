/*
 * Runs the settings screen. A PreferenceActivity builds its entries from an XML resource and
 * stores them in the SharedPreferences file named "WallpaperSeting". It also sets up the same
 * hidden-until-loaded banner and auto-displayed interstitial as the launcher screen. The activity
 * registers itself as a preference change listener in onCreate and unregisters in onDestroy; its
 * callback does nothing.
 */
package com.obvatra.MainClass;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.Window;

import com.obvatra.Moon.R;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

@SuppressWarnings("deprecation")
public class WallpaperSeting extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {

    private MMAdView adViewXml;
    RefreshHandler handler;
    
    private boolean oncework = false; 
	
	@Override
    protected void onCreate(Bundle icicle){
    	// The no-title feature is requested on the window before super.onCreate adds any content,
    	// which Android requires.
    	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);
        MMSDK.initialize(this);
        // The file name must be set before addPreferencesFromResource, so the entries read and
        // write that file; code that reads these settings has to open the same name.
        getPreferenceManager().setSharedPreferencesName("WallpaperSeting");
        addPreferencesFromResource(R.xml.razmetka);
        // For a PreferenceActivity, this custom layout must contain a ListView with the id
        // android:id/list to host the preferences, as well as the setadView banner.
        setContentView(R.layout.activadmob);
        // The listener is registered on the same named file, which the matching unregister in
        // onDestroy undoes.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // As on the launcher screen, a failed banner setup is swallowed and handler stays null.
        try{
			adViewXml = findViewById(R.id.setadView);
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
			adViewXml.getAd();
			// handler exists only if the calls above succeeded; onPause and onResume rely on that
			// null check.
			handler = new RefreshHandler(adViewXml);
	    } catch (Exception e){}
		try{
	       final MMInterstitial interstitial = new MMInterstitial(this);
	       interstitial.setMMRequest(new MMRequest());
	       interstitial.setApid(getResources().getString(R.string.millennial_apid_page));
	       interstitial.setListener(new RequestListener.RequestListenerImpl(){
	       @Override
		   public void requestCompleted(MMAd ad){
	    	    // The interstitial appears as soon as its fetch completes, even if the user is in
	    	    // the middle of changing settings.
	    	    oncework = interstitial.display();
		   }
           });
		   interstitial.fetch();		
	   }catch (Exception e){}
    }

	@Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the preference file from holding on to this
        // finished activity.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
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
		if(!oncework){}
		super.onBackPressed();
	}
		
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {}
}
