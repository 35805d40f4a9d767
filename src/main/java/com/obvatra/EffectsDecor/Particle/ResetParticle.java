package com.obvatra.EffectsDecor.Particle;

public class ResetParticle
{
		/**
		 * Replaces every particle, so running pushes are dropped. Then sizes and speeds are
		 * rescaled from the loaded sprite and getScreenMax.
		 */
		public static void ResetClass()
        {
            for (int I=0; I!=Particle.Parti.length; I++)
            {
            	Particle.Parti[I] = new Particle();
            }

            Particle.setParam();
      	}

}
