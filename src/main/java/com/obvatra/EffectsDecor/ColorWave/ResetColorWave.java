/*
 * Replaces every ColorWave.ColWav entry with a fresh ColorWave, then passes the screen maximum,
 * truncated to int, to ColorWave.setParam.
 */
package com.obvatra.EffectsDecor.ColorWave;

import com.obvatra.CoreWallpaper.DataCore;

public class ResetColorWave
{
    
		static void AdditProcessing(int max)
        {

        }
    
    
		public static void ResetClass()
        {
            for (int I=0; I!=ColorWave.ColWav.length; I++)
            {
            	ColorWave.ColWav[I] = new ColorWave();
            }

            ColorWave.setParam((int) DataCore.getScreenMax());
      	}

}
