/*
 * Base list activity with an options menu and back-key prompts. The options menu opens AboutUs,
 * Settings or the app's store listing. Releasing Back shows a rating prompt until the user picks
 * Rate now, which stores myrate 1; from then on, Back shows an exit prompt. Exiting routes through
 * NewsWelcomeActivity with CLEAR_TOP and an EXIT extra. The alert field holds whichever prompt was
 * built last, so that button handlers can cancel it.
 */
package com.weldazo.jagran.josh.telugu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class GenericListActivity extends ListActivity
{

	SharedPreferences customSharedPreference;


	AlertDialog alert;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		if (item.getItemId() == R.id.about)
		{
			Intent i = new Intent(this, AboutUs.class);
			startActivity(i);
		}

		else if (item.getItemId() == R.id.setting)
		{
			// Settings is opened with CLEAR_TOP and the EXIT extra, in the same form used for the
			// exit route.
			Intent exitIntent = new Intent(this, Settings.class);
			exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			exitIntent.putExtra("EXIT", true);
			startActivity(exitIntent);
		}
		else if (item.getItemId() == R.id.rate)
		{

			// The market scheme is tried first; the catch below handles devices with nothing to
			// open it.
			Intent myWebLink = new Intent(Intent.ACTION_VIEW);
			myWebLink.setData(Uri
					.parse("market://details?id=com.weldazo.jagran.josh.telugu"));
			try
			{
				startActivity(myWebLink);
			}
			catch (ActivityNotFoundException anfe)
			{
				// no store app installed, open the store page in a browser
				myWebLink
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=com.weldazo.jagran.josh.telugu"));
				startActivity(myWebLink);
			}
		}
		// Returns true for every item, including ids that match no branch.
		return true;
	}
	
	void showExitPrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit App!!");
		// setCancelable(false) stops Back or an outside tap from closing the prompt, so the user
		// must pick a button.
		builder.setMessage("Do you want to exit...").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// CLEAR_TOP removes the activities above an existing NewsWelcomeActivity
						// in the task, and the EXIT extra is passed on to it.
						Intent exitIntent = new Intent(GenericListActivity.this, NewsWelcomeActivity.class);
						exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						exitIntent.putExtra("EXIT", true);
						startActivity(exitIntent);
						
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						alert.cancel();
					}

				});
		// alert is assigned before show, because the No handler cancels the dialog through this
		// field.
		alert = builder.create();
		alert.show();

	}

	
	
	/**
	 * Only Rate now stores the rating flag. Cancel just closes the dialog, and Later finishes this
	 * activity, so either of them brings the prompt back on the next Back.
	 */
	void showRatePrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Rate this application").setCancelable(false)
				.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Intent myWebLink = new Intent(Intent.ACTION_VIEW);
						myWebLink.setData(Uri
								.parse("market://details?id=com.weldazo.jagran.josh.telugu"));
						try {
							startActivity(myWebLink);
						} catch (ActivityNotFoundException anfe) {
							// no store app installed, open the store page in a browser
							myWebLink
									.setData(Uri
											.parse("https://play.google.com/store/apps/details?id=com.weldazo.jagran.josh.telugu"));
							startActivity(myWebLink);
						}

						alert.cancel();
						// After this, myrate is 1, so later Back presses get the exit prompt.
						savePreferences();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						alert.cancel();
					}

				}).setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}

				});
		alert = builder.create();
		alert.show();

	}
	
	/**
	 * 0 until the user picks Rate now; the prompt choice in onKeyUp depends on it.
	 */
	int myRate;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
					Activity.MODE_PRIVATE);

			// Reads 0 when the key was never saved, so a fresh install gets the rating prompt.
			myRate=customSharedPreference.getInt("myrate", 0);
			if (myRate==0) {
				showRatePrompt();
				
			}
			else
			{
				showExitPrompt();
			}

				
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Unlike the simple dialog in GenericActivity, Ok here goes to NewsWelcomeActivity with the
	 * EXIT extra instead of finishing.
	 */
	protected void showDialog(String msg, final Context context) {
		AlertDialog.Builder alertBox = new AlertDialog.Builder(context);
		alertBox.setTitle("Daily Digest");
		alertBox.setIcon(R.drawable.jagran_sun_icon);
		alertBox.setMessage(msg);
		alertBox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent exitIntent = new Intent(context, NewsWelcomeActivity.class);
				exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				exitIntent.putExtra("EXIT", true);
				startActivity(exitIntent);
			}
		});
		alertBox.show();
	}
	
	private void savePreferences() 
	{
		
		
		SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putInt("myrate", 1);
		// commit writes the value synchronously, so it is stored before the click handler returns.
		editor.commit();
		
	}

}
