/*
 * Resets the wallpaper's state: Reset takes DataCore's screen size, zeroes the accelerometer
 * offsets, then resizes the background and particle sprite bitmaps to that size. ResetClass
 * separately resets the color wave and particle classes, logging any exception instead of throwing
 * it.
 */
package com.obvatra.Moon;

import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.EffectsDecor.ColorWave.ResetColorWave;
import com.obvatra.EffectsDecor.Particle.ParticleBitmap;
import com.obvatra.EffectsDecor.Particle.ResetParticle;
import com.obvatra.MainClass.WorkBitmap;

public class ResetSetting {

	public static void Reset(){
		// The cast drops the fraction, so 1080.7 becomes 1080.
		int scrmax=(int) DataCore.getScreenMax();

		//дополнительная обработка
		AdditProcessing(scrmax);
		// установим настройки размера
			WorkBitmap.setBagroundBitmap(scrmax);
		//установим спрайт
			ParticleBitmap.setSpriteBitmap(scrmax);

	}

	static void AdditProcessing(int defaultScrMax){
		//параметры всех акселерометров
		try {
			DataCore.setAccelOffsetX(0);
			DataCore.setAccelOffsetY(0);
		}catch(Exception e){
			Log.d("logo", "Error AdditProcessing..");
		}

	}
	public static void ResetClass(){
		try {
			//вызываем сброс параметра для всех классов
			ResetColorWave.ResetClass();
			//particle
			ResetParticle.ResetClass();
		}catch(Exception e){
			Log.d("logo", "Error ResetClass..");
		}
	}
}
