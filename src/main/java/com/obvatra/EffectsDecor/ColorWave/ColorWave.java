/*
 * Animates up to two expanding, fading rings, each drawn as a band of stroked circles and started
 * at a touch point or at a random spot. The instances live in the static two-slot pool ColWav, and
 * NextWave names the slot the next wave takes. setTouch writes static touch state that itNewWave
 * reads, and setParam sizes every wave from the screen.
 */
package com.obvatra.EffectsDecor.ColorWave;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.PreferenceSetting;

import java.util.Random;

public class ColorWave
{
    /**
     * Both slots must be filled by ResetColorWave.ResetClass before itNewWave, randomWave or
     * drawing runs.
     */
    public static ColorWave [] ColWav = new ColorWave[2];


                                    public static int NextWave=0;

    static boolean TouchActionDown =false;
    static float TouchX=0,
                 TouchY=0;
    /**
     * Frames left before randomWave may start a wave; it stays at 0 while the target slot is busy.
     */
    private static int delaywave=25;

    static int maxradius=100,
                gagecirk=50,
               slowdown=8;  //Default values


    int minradius=0,
        Inc=1;

    boolean State = false;

    float XX=0,YY=0;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public ColorWave()
    {
      paint.setColor(PreferenceSetting.COLORWAVE);
      paint.setStyle(Paint.Style.STROKE);
    }

    public static void setTouch (boolean down, float x, float y)
    {
        TouchActionDown=down;
        TouchX=x;
        TouchY=y;
    }


    public static void itNewWave ()
    {
     // Only a free slot starts a wave, so a touch is ignored while the slot named by NextWave is
     // still drawing.
     if (!ColWav[NextWave].State) if (TouchActionDown) ColWav[NextWave].NewIterat(TouchX, TouchY);
    }



    public static void randomWave ()
    {
     if (delaywave>0) {delaywave--;}
     else
     {
       if (!ColWav[NextWave].State)
       {
         Random ran=new Random();

         int x = ran.nextInt((int) DataCore.getWidth()),
             y = ran.nextInt((int) DataCore.getHeight());


           ColWav[NextWave].NewIterat(x, y);
           // nextInt(25) gives 0 to 24, so the next random wave waits 25 to 49 frames.
           delaywave=ran.nextInt(25);
           delaywave+=25;

       }
     }
    }


   public static void setParam (int max)
   {
     // For example, a screen max of 1920 gives maxradius 240, a band 120 circles wide, and growth
     // of 16 px per frame.
     maxradius = max/8;     //Default radius
     gagecirk = max/16;
     slowdown = max/120;
   }


    public void NewIterat (float x, float y)
    {
        minradius=0;

        if (DataCore.getFormat()==1) XX=DataCore.getTranslatX()+x;
        else XX=x;
        YY=y;
        // Toggles the pool index 0, 1, 0 so the next wave goes to the other slot.
        NextWave++; if (NextWave>1) NextWave=0;
        State = true;
    }



    public void DrawWave (Canvas can)
    {
        if (State)
        {
           int I,SC,Sem;

           int min;   //Curve to see Alpha
           // min is maxradius minus minradius, so diapalpha falls from 100 toward 0 as the wave
           // grows and fades the whole ring.
           min=(minradius-maxradius)*-1;

           int diapalpha = (min*100)/maxradius;

           int II=0;

          SC=0;
          for (I=minradius; I!=minradius+gagecirk; I++)
          {
             // II climbs by 2 over the first half of the band and falls by 2 over the second. With
             // maxradius 100, minradius 0 and gagecirk 50, Sem runs 4, 8, … 100 and then back down
             // to 0.
             if (SC < gagecirk/2) {II++;II++;} else {II--;II--;}

             SC++;

             Sem = II*diapalpha/gagecirk;
             if (Sem < 0) Sem=0;
             if (Sem > 100) Sem=100;
             // Alpha is clamped to 0 to 100 on Paint's 0 to 255 scale.
             paint.setAlpha(Sem);
             can.drawCircle(XX,YY,I,paint);
          }
          minradius+=slowdown;
          if (minradius>maxradius) {State = false;}
         }
    }


}
