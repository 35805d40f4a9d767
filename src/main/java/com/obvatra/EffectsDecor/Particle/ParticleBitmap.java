/*
 * Loads the two particle sprites from assets, scales them to a size taken from the particle-size
 * setting, and recolors them with the particle color. The results go into the shared SPRITE array
 * that Particle draws and measures. Any previous bitmaps are recycled first, and SPRITE stays null
 * when particles are turned off.
 */
package com.obvatra.EffectsDecor.Particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;

import java.io.InputStream;

public class ParticleBitmap
{
    /**
     * Null until loaded and after delSpriteBitmap; each index matches Particle.Anim.
     */
    public static Bitmap[] SPRITE = null;

    public static final float WIDTH  =100.0F;
    public static final float HEIGHT =100.0F;

    /**
     * Repeats until a pass finishes without an exception, at most three passes, so a lasting
     * failure returns with the sprites missing.
     * scrmax is not read.
     */
    public static void setSpriteBitmap (int scrmax)
    {
        boolean St=false;
        int Tries=0;

    while (true)
    {
    if (St || Tries++==3) break;

     try
     {
            delSpriteBitmap();
            if (!PreferenceSetting.SHOWPARTICLES) return;

             Context con=DataCore.getContext();

             SPRITE = new Bitmap[2];

             BitmapFactory.Options options = new BitmapFactory.Options();
             // With inScaled off, the asset keeps its pixel size, so createScaledBitmap does the
             // only resizing.
             options.inScaled = false;
             options.inPreferredConfig = Bitmap.Config.ARGB_8888;



             // The side length is the getNewDiap result plus 20, capped at 100. Example: a result
             // of 30 gives 50, and 90 is capped at 100.
             int SP = (int)MainMath.getNewDiap(100,PreferenceSetting.SIZEPARTICLES,40);

             SP+=20;
             if (SP>100) SP=100;



             for (int I=0; I!=SPRITE.length; I++)
             {

              // Asset names follow the index: sprite_0 and sprite_1.
              InputStream ims = con.getAssets().open("Particle/sprite_"+I+".png");
              Bitmap decoded = BitmapFactory.decodeStream(ims, null, options);
              ims.close();
              SPRITE[I] = Bitmap.createScaledBitmap (decoded, SP, SP, true);
             }

                SPRITE[0] = MainMath.NewColorBitmap(SPRITE[0], PreferenceSetting.COLORPARTICLES);
                SPRITE[1] = MainMath.NewColorBitmap(SPRITE[1], PreferenceSetting.COLORPARTICLES);

     St=true;
     }
    catch(Exception e){Log.d("logo","Error: ParticleBitmap.setSpriteBitmap..");}
    }
    }


    /**
     * Recycles each non-null bitmap and drops the array, so nothing can draw until the sprites are
     * loaded again. Exceptions are only logged.
     */
    public static void delSpriteBitmap ()
    {
        try
        {
          if (SPRITE!=null)
          {

           for (int I=0; I!=SPRITE.length; I++)
           {
                if (SPRITE[I]!=null)
                {
                    SPRITE[I].recycle();
                    SPRITE[I]=null;
                }
           }


           SPRITE=null;
          }

        }
        catch(Exception e){Log.d("logo","Error: ParticleBitmap.delSpriteBitmap..");}
    }


}
