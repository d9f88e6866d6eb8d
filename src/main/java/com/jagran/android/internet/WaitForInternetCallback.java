/*
 * Answers from the ConnectivityManager's active network: true only when one exists and reports
 * itself connected, while no network at all counts as offline, not as an error.
 */
package com.jagran.android.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class WaitForInternetCallback {

	private final Context context;

	public WaitForInternetCallback(Context context) {
		this.context = context;
	}

	public boolean checkConnection() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
