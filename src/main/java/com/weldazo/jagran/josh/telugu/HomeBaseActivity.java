/*
 * Gives subclass screens an options menu (about, settings, rate) and their back-key behavior. When
 * the back key is released it reads "myrate" from "myCustomSharedPrefs": 0 shows a rate dialog,
 * and any other value goes to the two-press exit. Choosing "Rate now" opens the store listing and
 * saves 1 under "myrate", so later back presses skip the dialog.
 */
package com.weldazo.jagran.josh.telugu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

public class HomeBaseActivity extends Activity {

	int myRate;
	SharedPreferences customSharedPreference;
	
	/**
	 * Kept as a field so the dialog's own button listeners can cancel it.
	 */
	AlertDialog alert ;
 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Settings opens with CLEAR_TOP and an "EXIT" extra set to true. Rate tries the market URI
	 * first and falls back to the https store page when no app handles it. Every item returns
	 * true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			Intent i = new Intent(this, AboutUs.class);
			startActivity(i);

		} else if (item.getItemId() == R.id.setting) {
			Intent i = new Intent(this, Settings.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			i.putExtra("EXIT", true);
			startActivity(i);
		} else if (item.getItemId() == R.id.rate) {
			Intent myWebLink = new Intent(Intent.ACTION_VIEW);
			try {
				myWebLink.setData(Uri
						.parse("market://details?id=com.weldazo.jagran.josh.telugu"));
				startActivity(myWebLink);
			} catch (ActivityNotFoundException e) {
				// No store app installed: open the store page in a browser
				myWebLink
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=com.weldazo.jagran.josh.telugu"));
				startActivity(myWebLink);
			}
		}
		return true;
	}

	/**
	 * At 0, a back press only shows a toast and sets the flag to 1. Once it is 1, the next press
	 * that reaches showExitPrompt finishes the activity.
	 */
	int exitflag = 0;

	void showExitPrompt() {

		if (exitflag == 0) {

			Toast.makeText(HomeBaseActivity.this, "Press again to exit",
					Toast.LENGTH_SHORT).show();
			exitflag = 1;
		} else {

			finish();
		}
	}

	/**
	 * The dialog cannot be cancelled, so the user must pick a button. "Later" finishes the
	 * activity without saving, "Cancel" only closes the dialog, and "Rate now" is the only choice
	 * that stores the rating flag.
	 */
	void showRatePrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				HomeBaseActivity.this);
		builder.setMessage("Rate this application")
				.setCancelable(false)
				.setPositiveButton("Rate now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Intent myWebLink = new Intent(
										Intent.ACTION_VIEW);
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
								alert.cancel();
								// Saved after the store is opened, so the prompt is skipped from
								// now on.
								savePreferences();
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								alert.cancel();

							}
						})
				.setNeutralButton("Later",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						});
		alert = builder.create();
		alert.show();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
					Context.MODE_PRIVATE);
			myRate = customSharedPreference.getInt("myrate", 0);
			if (myRate == 0) {
				showRatePrompt();
			} else {
				showExitPrompt();
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * commit writes the value synchronously, so the next onKeyUp reads 1 even if the process ends
	 * soon after.
	 */
	private void savePreferences() {
		SharedPreferences customSharedPreference = getSharedPreferences(
				"myCustomSharedPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putInt("myrate", 1);

		editor.commit();
	}
	
}
