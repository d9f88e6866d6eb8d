/*
 * Restricts the share intent to the Facebook app's package and first asks the PackageManager
 * whether anything there accepts it, because starting an unresolvable intent would throw. Either
 * way the activity finishes at once.
 */
package com.weldazo.jagran.josh.telugu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Shares the "news" text to the Facebook app, or says that the app is missing, then closes.
 */
public class ShareOnFacebook extends GenericActivity {

	static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.setPackage(FACEBOOK_PACKAGE);
		share.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("news"));
		if (getPackageManager().resolveActivity(share, 0) != null) {
			startActivity(share);
		} else {
			Toast.makeText(this, "Please install the Facebook app to share on Facebook",
					Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
