/*
 * Sends a plain-text share with the app name as subject and the store link as text, and lets the
 * user pick the target. It finishes at once, since the screen has no layout of its own.
 */
package com.weldazo.jagran.josh.telugu;

import android.content.Intent;
import android.os.Bundle;

/**
 * Sends the app's store link through a share chooser, then closes.
 */
public class ShareApplication extends GenericActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		share.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=com.weldazo.jagran.josh.telugu");
		startActivity(Intent.createChooser(share, "Share this app"));
		finish();
	}
}
