/*
 * Supplies only animateFade; every other Animatoo transition is absent.
 */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

/**
 * Replacement for the Animatoo screen-transition library, which no registry here serves: only the
 * call the app makes, a fade between screens with the platform's fade animations.
 */
public class Animatoo {

	public static void animateFade(Context context) {
		((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
