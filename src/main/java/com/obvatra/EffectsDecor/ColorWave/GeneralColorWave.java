/*
 * On each frame when the wave setting is on, calls ColorWave.itNewWave, optionally randomWave,
 * draws every ColWav entry on the DataCore canvas, then clears the wave touch flag.
 */
package com.obvatra.EffectsDecor.ColorWave;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.PreferenceSetting;

public class GeneralColorWave
{
	public static void MetodDraw()
    {
        if (PreferenceSetting.SHOWWAVE)
        {

          ColorWave.itNewWave();

          if (PreferenceSetting.RANDOMWAVE) ColorWave.randomWave();

          for (int I=0; I!=ColorWave.ColWav.length; I++)
          {
            ColorWave.ColWav[I].DrawWave(DataCore.getCanvas());
          }

         ColorWave.TouchActionDown=false;
        }
    }


    public static void MetodThread()
    {

    }

}
