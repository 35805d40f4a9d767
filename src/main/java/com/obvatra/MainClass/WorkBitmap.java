package com.obvatra.MainClass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;

import java.io.InputStream;

public class WorkBitmap {
    /**
     * Retries the whole load on any exception, at most three passes; after a lasting failure
     * BACKGR stays null.
     */
    public static void setBagroundBitmap(final int scrmax){
    	boolean EStop;
    	int tries = 0;
    	// Retry until the background bitmap has been loaded or three passes have failed
    	do{
    		EStop = false;
    		try{
        		// The previous bitmap is recycled first, so BACKGR is null while loading.
        		delBagroundBitmap();
        		final BitmapFactory.Options options = new BitmapFactory.Options();
        		options.inScaled = false;
        		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        		final InputStream ims = DataCore.getContext().getAssets().open("Background/background_" + PreferenceSetting.BACKGROUND + ".jpg");
        		int size;
        		// With parallax the bitmap is made larger so it can be shifted
        		if(PreferenceSetting.STATEPARALLAX){
        			DataCore.setAccelMaxOffset(scrmax/12.0f);
        			// The parallax margin is twice the offset. For example, scrmax 1080 gives size
        			// 1260 and offset 90.
        			size = scrmax+(scrmax/6);
        		}else{
        			DataCore.setAccelMaxOffset(0.0f);
        			size = scrmax;
        		}
        		// Bitmaps above SCREEN_MAX are capped and the scale is kept for drawing
        		if (size > SCREEN_MAX){
        			// For example, scrmax 1440 with parallax gives 1680, which exceeds 1500, so
        			// size becomes 1500.
        			SCAL_BACKGR = MainMath.getNewDiap(SCREEN_MAX,size,1.0f);
        			size = (int)SCREEN_MAX;
        		}else{
        			SCAL_BACKGR = 1.0f;
        		}
        		// The result is always square at size×size, so the asset's aspect ratio is not
        		// kept. inScaled=false decodes at the asset's own pixel size.
        		final Bitmap decoded = BitmapFactory.decodeStream(ims ,null,options);
        		ims.close();
        		BACKGR = Bitmap.createScaledBitmap(decoded, size, size, false);
        		EStop = true;
        	}catch (Exception e){
    			Log.d("logo","Error: setHeiWei");
        	}
    	}while(!EStop && ++tries < 3);
    }
    public static void delBagroundBitmap(){
    	try{
    		if(BACKGR != null){
    			BACKGR.recycle();
    			BACKGR = null;
    		}
    	}catch (Exception e){
    	}
    }
	public static final float SCREEN_MAX = 1500.0f;
	public static Bitmap BACKGR = null;
	public static float SCAL_BACKGR = 1.0f;
}
