/*
 * Passes a touch's coordinates to the particle and color wave effects, but only for the initial
 * press; moves and releases are ignored.
 */
package com.obvatra.Moon;

import android.view.MotionEvent;

import com.obvatra.EffectsDecor.ColorWave.ColorWave;
import com.obvatra.EffectsDecor.Particle.Particle;

public class WorkTouch {
	
	  public static void setTouch(MotionEvent event){
		  float x = event.getX();
		  float y = event.getY();
		  boolean touchAction=false;
		  
		  // Only the first finger's press counts, because a second finger going down reports a
		  // different action.
		  if(event.getAction() == MotionEvent.ACTION_DOWN){
			  touchAction=true;
		  }
		   
		  //передаем данные для рассчета координат
		  if (touchAction==true) {
			  Particle.setTouch(touchAction, x, y);
		  }
		  
		    //передаем данные для рассчета цветной волны
		  if (touchAction==true) {
			  ColorWave.setTouch(touchAction, x, y);
			  }
			  
		  }
	  
	 }
