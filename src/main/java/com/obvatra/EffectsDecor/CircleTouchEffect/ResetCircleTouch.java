/*
 * Declares a class with no fields or methods, so it has no behaviour.
 */
package com.obvatra.EffectsDecor.CircleTouchEffect;

public class ResetCircleTouch
{
}
