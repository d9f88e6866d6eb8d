/*
 * Shows the landing screen: a grid of category images that each open CategoryListActivity with
 * their own "cat" extra, plus a slide-down menu with register, bookmarks, share and settings
 * entries. onCreate records an app-view hit, switches to full screen, reads the "nightmode"
 * preference, inflates the layout, wires the views through initWidget and then starts push
 * registration. registerGCM either asks GCMRegistrar for a new id or, when an id exists but the
 * server has not recorded it, passes it to registerOnServer's background task. The "isregistered"
 * flag in the "myCustomSharedPrefs" file decides whether the register entry is offered.
 */
package com.weldazo.jagran.josh.telugu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jagran.android.util.LoadAds;
import com.jagran.gcm.ServerUtilities;

/**
 * Extending HomeBaseActivity brings in the options menu and the back-key rate or exit prompts; the
 * single onClick serves every view that initWidget gives a listener.
 */
public class HomeActivity extends HomeBaseActivity implements View.OnClickListener {

	/**
	 * Assigned in initWidget; onClick tells them apart by reference comparison, so each must hold
	 * the exact view object that received the listener.
	 */
	ImageView all, news_capsule, national, international, sports, economy,
			science_tech, environment_eco, corporate, states, andhra_pradesh,
			telangana, menu_button;
	TextView registernow, bookmark, shareapp, settings;
	ImageButton menu_back, home, bookmark_top;

	RelativeLayout adViewlayout;
	RelativeLayout homelayout;

	LinearLayout menu_layout;
	boolean isRegistered;
	/**
	 * Hides the base class field of the same name; this one is set in onCreate and read by onClick
	 * and toggleMenu.
	 */
	SharedPreferences customSharedPreference;

	/**
	 * Holds the most recent registration or unregistration task; each new task overwrites it, and
	 * onPostExecute sets it back to null on the UI thread.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * Defaults to "off" when the preference has never been written.
	 */
	String nightmode;

	private Tracker mGaTracker;
	String JAGRAN_ANALATICS_ACCOUNT2 = "UA-XXXXXXXX-X";

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs outside the try below, so the application object must be a CATeluguApplication
        // or onCreate fails here.
        mGaTracker=((CATeluguApplication) getApplication()).getTracker(CATeluguApplication.TrackerName.APP_TRACKER);
		// The concatenation gives the screen name "/CurrentAffairsTelegu LandingPage".
		mGaTracker.setScreenName("/"+"CurrentAffairsTelegu"+" "+"LandingPage");
		mGaTracker.send(new HitBuilders.AppViewBuilder().build());
        
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Any exception from these steps is caught and dropped below, so onCreate returns with
		// whatever was set up before the failure.
		try {
			// Window features must be requested before setContentView; the return value tells
			// whether the custom title can be applied afterwards.
			boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
          
			customSharedPreference = getSharedPreferences(
					"myCustomSharedPrefs", Context.MODE_PRIVATE);
			nightmode = customSharedPreference.getString("nightmode", "off");

			setContentView(R.layout.home_telugu);
			homelayout = (RelativeLayout) findViewById(R.id.homelayout);
			if (customTitleSupported) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.titlebar1);
			}

			// Must follow setContentView, because every lookup in initWidget uses findViewById on
			// the inflated layout.
			initWidget();
			// A registration failure only shows its message as a long toast, and the screen stays
			// usable.
			try {
				registerGCM(this);
			} catch (Exception e) {

				Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();

			}

		} catch (Exception e) {

		}
	}

	/**
	 * Looks up each view and attaches this activity as its click listener. The menu panel starts
	 * hidden, and the back and home buttons are hidden with no listener because this is the top
	 * screen.
	 */
	void initWidget() {
		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		all = (ImageView) findViewById(R.id.cat_all);
		all.setOnClickListener(this);
		news_capsule = (ImageView) findViewById(R.id.cat_newscapsule);
		news_capsule.setOnClickListener(this);
		national = (ImageView) findViewById(R.id.cat_national);
		national.setOnClickListener(this);
		international = (ImageView) findViewById(R.id.cat_international);
		international.setOnClickListener(this);
		sports = (ImageView) findViewById(R.id.cat_sports);
		sports.setOnClickListener(this);
		economy = (ImageView) findViewById(R.id.cat_economy);
		economy.setOnClickListener(this);
		science_tech = (ImageView) findViewById(R.id.cat_sciencetech);
		science_tech.setOnClickListener(this);
		environment_eco = (ImageView) findViewById(R.id.cat_enveco);
		environment_eco.setOnClickListener(this);
		corporate = (ImageView) findViewById(R.id.cat_corporate);
		corporate.setOnClickListener(this);
		states = (ImageView) findViewById(R.id.cat_states);
		states.setOnClickListener(this);
		andhra_pradesh = (ImageView) findViewById(R.id.cat_andhrapradesh);
		andhra_pradesh.setOnClickListener(this);
		telangana = (ImageView) findViewById(R.id.cat_telangana);
		telangana.setOnClickListener(this);

		menu_button = (ImageView) findViewById(R.id.menubutton);
		menu_button.setOnClickListener(this);

		menu_layout = (LinearLayout) findViewById(R.id.menu_top);
		// toggleMenu relies on this starting state: the first tap on the menu button opens the
		// panel.
		menu_layout.setVisibility(LinearLayout.GONE);

		menu_back = (ImageButton) findViewById(R.id.back);
		menu_back.setVisibility(ImageView.GONE);

		home = (ImageButton) findViewById(R.id.home);
		home.setVisibility(ImageView.GONE);

		bookmark_top = (ImageButton) findViewById(R.id.bookmark);
		bookmark_top.setOnClickListener(this);

		registernow = (TextView) findViewById(R.id.register);
		registernow.setOnClickListener(this);

		bookmark = (TextView) findViewById(R.id.bookmarked);
		bookmark.setOnClickListener(this);

		shareapp = (TextView) findViewById(R.id.shareapp);
		shareapp.setOnClickListener(this);

		settings = (TextView) findViewById(R.id.settings);
		settings.setOnClickListener(this);
	}

	/**
	 * Category taps close the menu and pass a fixed "cat" string. For example, tapping the
	 * telangana image starts CategoryListActivity with "cat" = "Telangana". Menu entries either
	 * call toggleMenu or hide the panel directly before they start their screen.
	 */
	@Override
	public void onClick(View v) {
		if (v == all) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "All");
			startActivity(ii);
		} else if (v == news_capsule) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "News_capsule");
			startActivity(ii);
		} else if (v == national) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "National");
			startActivity(ii);
		} else if (v == international) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "International");
			startActivity(ii);
		} else if (v == sports) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "Sports");
			startActivity(ii);
		} else if (v == economy) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "Economy");
			startActivity(ii);
		} else if (v == science_tech) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "Sceince & Tech");
			startActivity(ii);
		} else if (v == environment_eco) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "Env & Ecology");
			startActivity(ii);
		} else if (v == corporate) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "Corporate");
			startActivity(ii);
		} else if (v == states) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "States");
			startActivity(ii);
		} else if (v == andhra_pradesh) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "Andhra");
			startActivity(ii);
		} else if (v == telangana) {
			menu_layout.setVisibility(LinearLayout.GONE);
			Intent ii = new Intent(this, CategoryListActivity.class);
			ii.putExtra("cat", "Telangana");
			startActivity(ii);
		} else if (v == menu_button) {
			toggleMenu();
		} else if (v == registernow) {
			// The flag is read again on every tap, so a registration completed in RegisterActivity
			// is seen when the user returns.
			isRegistered = customSharedPreference.getBoolean("isregistered",
					false);
			if (isRegistered) {
				Toast.makeText(this, "You are already registered",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent ii = new Intent(this, RegisterActivity.class);
				// The register entry is reached through the open menu, so toggling here closes it
				// before RegisterActivity starts.
				toggleMenu();

				startActivity(ii);
			}
		} else if (v == bookmark) {
			Intent ii = new Intent(this, BookMark.class);
			menu_layout.setVisibility(LinearLayout.GONE);
			startActivity(ii);
		}else if (v == shareapp) {
			Intent i = new Intent(this, ShareApplication.class);
			// Like register and settings, this entry sits in the open menu, so toggling closes the
			// panel.
			toggleMenu();
			startActivity(i);
		} else if (v == settings) {
			Intent ii = new Intent(this, Settings.class);
			toggleMenu();

			startActivity(ii);
		} else if (v == bookmark_top) {
			Intent ii = new Intent(this, BookMark.class);
			menu_layout.setVisibility(LinearLayout.GONE);
			startActivity(ii);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {

		super.onResume();
		// Ads are requested again into the footer layout on every resume.
		LoadAds.getAdmobAds(this, adViewlayout);
		// Paired with onExitForeground in onPause, so foreground time is counted only while this
		// screen is resumed.
		comScore.onEnterForeground();

	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();

	}

	/**
	 * The device and manifest checks throw when push messaging cannot work; in that case the
	 * method returns silently. An empty stored id means the device has no GCM registration, so one
	 * is requested. Otherwise the id is sent to the server only if GCMRegistrar has no record that
	 * the server already has it.
	 */
	private void registerGCM(Context ctx) {

		try {
			GCMRegistrar.checkDevice(ctx);
			GCMRegistrar.checkManifest(ctx);
		} catch (Exception e) {

			return;
		}
		final String regId = GCMRegistrar.getRegistrationId(ctx);

		if (regId.equals("")) {
			// Automatically registers application on startup.
			GCMRegistrar.register(ctx, "YOUR_GCM_SENDER_ID");
		} else {
			// Device is already registered on GCM, needs to check if it is
			// registered on our server as well.
			if (GCMRegistrar.isRegisteredOnServer(ctx)) {
				// Skips registration.
			} else {

				registerOnServer(ctx, regId);
			}
		}
	}

	/**
	 * Runs ServerUtilities.register off the UI thread. If it reports failure, the GCM registration
	 * is dropped as well, so the device does not stay registered with GCM while the server lacks
	 * its id.
	 */
	public void registerOnServer(final Context context, final String regId) {
		mRegisterTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				boolean registered = ServerUtilities.register(context, regId);
				if (!registered) {
					GCMRegistrar.unregister(context);
				}
				return null;

			}

			@Override
			protected void onPostExecute(Void result) {
				mRegisterTask = null;
			}

		};

		// The three nulls fill the Void varargs; doInBackground ignores its parameters.
		mRegisterTask.execute(null, null, null);

	}

	/**
	 * Does nothing when no id is stored; otherwise it unregisters from GCM on a background thread.
	 */
	public void unregisterGCM(final Context context) {

		final String regId = GCMRegistrar.getRegistrationId(context);

		if (!regId.equals("")) {
			mRegisterTask = new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {

					GCMRegistrar.unregister(context);
					return null;

				}

				@Override
				protected void onPostExecute(Void result) {
					mRegisterTask = null;
				}

			};

			mRegisterTask.execute(null, null, null);
		}

	}

	/**
	 * isShown decides the direction: a visible panel is hidden, and a hidden one is shown. On
	 * opening, the register entry is hidden when the flag is true. Nothing here makes that entry
	 * visible again for the life of this activity.
	 */
	void toggleMenu() {
		if (menu_layout.isShown()) {
			menu_layout.setVisibility(LinearLayout.GONE);
		} else {
			menu_layout.setVisibility(LinearLayout.VISIBLE);
			isRegistered = customSharedPreference.getBoolean("isregistered",
					false);
			if (isRegistered) {
				registernow.setVisibility(TextView.GONE);
			}
		}
	}

	
}
