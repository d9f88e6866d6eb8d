/*
 * Base list screen that gives its subclasses one options menu for about, settings and rating the
 * app.
 */
package com.weldazo.jagran.josh.telugu;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

public class BaseListActivity extends ListActivity {


	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			Intent i = new Intent(this, AboutUs.class);
			startActivity(i);
		}
		
	else if (item.getItemId() == R.id.setting) {
			
			// CLEAR_TOP brings an existing settings screen forward, and the EXIT extra is set to
			// true for it to read.
			Intent exitIntent = new Intent(BaseListActivity.this,
					Settings.class);
			exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			exitIntent.putExtra("EXIT", true);
			startActivity(exitIntent);
		}

		else if (item.getItemId() == R.id.rate)

		{

			// Opens this app's store page through the market: scheme, or on the web when no store app
			// handles it.
			Intent myWebLink = new Intent(Intent.ACTION_VIEW);

			try {

				myWebLink
						.setData(Uri
								.parse("market://details?id=com.weldazo.jagran.josh.telugu"));
				startActivity(myWebLink);

			} catch (ActivityNotFoundException e) {

				myWebLink
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=com.weldazo.jagran.josh.telugu"));
				startActivity(myWebLink);

			}

		}
		// Returns true for every item, including ones not matched above.
		return true;
	}

}
