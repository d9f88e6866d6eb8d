package com.comscore.analytics;

import android.util.Log;

/**
 * Stand-in for comScore's analytics library, which no registry here serves: it logs the app's
 * foreground changes instead of reporting them.
 */
public class comScore {

	public static void onEnterForeground() {
		Log.d("comScore", "enter foreground");
	}

	public static void onExitForeground() {
		Log.d("comScore", "exit foreground");
	}
}
