/*
 * Shows the article list for one news category chosen by the "cat" intent extra. onCreate maps
 * that extra to a feed address, then getlistview sets a Telugu heading, sends analytics hits and
 * starts a LoadFeedTask. The task checks connectivity and parses the feed off the UI thread. Its
 * onPostExecute then either shows a no-connection message or builds a NewAdapter over the items,
 * with the row layout picked by the nightmode preference. Tapping a row hands a copy of the loaded
 * items to ArticleDetail, and a drop-down menu of text views routes to other screens.
 */
package com.weldazo.jagran.josh.telugu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jagran.android.adapter.NewAdapter;
import com.jagran.android.internet.WaitForInternetCallback;
import com.jagran.android.model.ItemModel;
import com.jagran.android.parser.XMLParser;
import com.jagran.android.util.LoadAds;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends BaseListActivity implements
		View.OnClickListener {

	/**
	 * Set from loadedList in onPostExecute after a successful load; onListItemClick reads its size
	 * for the listSize extra.
	 */
	private List<ItemModel> itemModelList;

	private NewAdapter listAdapter;

	private ProgressDialog progressDialog;
	/**
	 * The most recent load: getlistview replaces it on each call, and onDestroy cancels only this
	 * one.
	 */
	private LoadFeedTask task;

	/**
	 * Sized one slot longer than the item list and handed to the adapter together with the items.
	 */
	private Drawable[] newsImagesList;

	/**
	 * Written by the background task and read on the UI thread only after onPostExecute starts;
	 * stays null until a parse returns a list.
	 */
	private List<ItemModel> loadedList = null;
	int ver_flag = 0;
	/**
	 * Feed address chosen in onCreate from cat; stays empty when cat matches none of the known
	 * names.
	 */
	String url = "";

	Handler handler;

	Button refresh;

	TextView no_internet;

	ImageButton menu_back, bookmark_top, home_top;
	LinearLayout menu_layout;
	ImageView menu_button;

	TextView category, bookmark, registernow, settings, home, shareapp;

	/**
	 * Opened in onCreate; read for the nightmode and isregistered keys.
	 */
	SharedPreferences customSharedPreference;

	boolean isRegistered;

	AlertDialog alert;

	/**
	 * Category key from the launching intent; it selects both the feed address and the heading,
	 * and it is part of every analytics label.
	 */
	String cat;
	/**
	 * Read from preferences on each successful load; any value other than "off" selects the dark
	 * row layout.
	 */
	String nightmode;
	
	private Tracker mGaTracker;
	String JAGRAN_ANALATICS_ACCOUNT2 = "UA-XXXXXXXX-X";

	RelativeLayout adViewlayout;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Get tracker.
		mGaTracker = ((CATeluguApplication) getApplication()).getTracker(CATeluguApplication.TrackerName.APP_TRACKER);
		
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must come before setContentView, because the window refuses new
		// features once content is set; its result decides whether the custom title layout is
		// installed.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.categorylist_telugu);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					 R.layout.titlebar1); 
		}

		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		// The ad view is placed into the layout with id fend.
		LoadAds.getAdmobAds(this, adViewlayout);

		customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
				Activity.MODE_PRIVATE);

		// initWidget must run before getlistview, which writes the heading into home.
		initWidget();
		// cat must be present, since equals is called on it directly; each branch compares exact,
		// case-sensitive names such as "Sceince & Tech".
		cat = getIntent().getStringExtra("cat");
		if (cat.equals("All")) {

			url = "http://feeds.example/rss/CA/MobileContent/current_affairs_telugu.xml";

		} else if (cat.equals("News_capsule")) {

			url = "http://feeds.example/rss/CA/MobileContent/news-capsule-telugu.xml";

		} else if (cat.equals("National")) {

			url = "http://feeds.example/rss/CA/MobileContent/national-telugu.xml";

		} else if (cat.equals("International")) {

			url = "http://feeds.example/rss/CA/MobileContent/international-telugu.xml";

		} else if (cat.equals("Sports")) {

			url = "http://feeds.example/rss/CA/MobileContent/sports-telugu.xml";

		} else if (cat.equals("Economy")) {

			url = "http://feeds.example/rss/CA/MobileContent/economy-telugu.xml";

		} else if (cat.equals("Sceince & Tech")) {

			url = "http://feeds.example/rss/CA/MobileContent/science-technology-telugu.xml";

		} else if (cat.equals("Env & Ecology")) {

			url = "http://feeds.example/rss/CA/MobileContent/env-ecology-telugu.xml";

		} else if (cat.equals("Corporate")) {

			url = "http://feeds.example/rss/CA/MobileContent/corporate-telugu.xml";

		} else if (cat.equals("States")) {

			url = "http://feeds.example/rss/CA/MobileContent/states-telugu.xml";

		} else if (cat.equals("Andhra")) {

			url = "http://feeds.example/rss/CA/MobileContent/andhra-pradesh-telugu.xml";

		} else if (cat.equals("Telangana")) {

			url = "http://feeds.example/rss/CA/MobileContent/telangana-telugu.xml";

		}

		// Starts the first load only after url has been chosen, because the task reads url when it
		// runs.
		getlistview();

	}

	/**
	 * Reloads the list for cat. It clears the current adapter so old rows disappear, sets the
	 * heading, records a screen view and an event, then starts a fresh LoadFeedTask. onCreate
	 * calls it, and so do the home heading and the refresh button.
	 */
	void getlistview() {
		
		// A category that matches no branch leaves the heading blank.
		String catname = "";
		if (cat.equals("All")) {

			catname = "అన్ని";

		} else if (cat.equals("News_capsule")) {

			catname = "న్యూస్ కాప్స్యూల్";

		} else if (cat.equals("National")) {
			catname = "జాతీయం";

		} else if (cat.equals("International")) {
			catname = "అంతర్జాతీయం";

		} else if (cat.equals("Sports")) {

			catname = "క్రీడారంగం";

		} else if (cat.equals("Economy")) {

			catname = "ఆర్ధీకం";

		} else if (cat.equals("Env & Ecology")) {

			catname = "ఎన్విరాన్మెంట్ & ఎకొలజి";

		} else if (cat.equals("Sceince & Tech")) {

			catname = "సైన్సు & టెక్నాలజీ";

		} else if (cat.equals("Corporate")) {
			catname = "కార్పొరేట్";
		} else if (cat.equals("States")) {
			catname = "రాష్ట్రాలు";
		} else if (cat.equals("Andhra")) {
			catname = "ఆంధ్రప్రదేశ్";
		} else if (cat.equals("Telangana")) {
			catname = "తెలంగాణ";
		}
		
		setListAdapter(null);
		home.setText(catname);
		
		// Analytics failures are swallowed so that they can never stop the load below.
		try{
		// For example, cat "Sports" gives the screen name "Sportstelugu page".
		mGaTracker.setScreenName(cat+"telugu page");
		mGaTracker.send(new HitBuilders.AppViewBuilder().build());
		mGaTracker.send(new HitBuilders.EventBuilder()
		    .setCategory("Current Affairs Telegu")
		    .setAction(cat+" XML called")
		    .setLabel(cat)
		    .setValue(1)
		    .build());
		}
		catch(Exception e)
		{

		}


		try {
			// A new task is built on each call because an AsyncTask instance can be executed only
			// once.
			task = new LoadFeedTask();
			task.execute();
		} catch (Exception e) {

		}

	}

	/**
	 * Looks up each view and registers this activity as its click listener, so onClick can tell
	 * the views apart by identity. The menu starts hidden and the no-connection text starts empty.
	 */
	void initWidget() {
		refresh = (Button) findViewById(R.id.back_to_category);
		refresh.setOnClickListener(this);

		no_internet = (TextView) findViewById(R.id.no_internet);
		no_internet.setText("");

		menu_button = (ImageView) findViewById(R.id.menubutton);
		menu_button.setOnClickListener(this);

		menu_layout = (LinearLayout) findViewById(R.id.menu_top);
		menu_layout.setVisibility(View.GONE);

		home = (TextView) findViewById(R.id.home_tv);
		home.setOnClickListener(this);
		
		home_top = (ImageButton) findViewById(R.id.home);
		home_top.setOnClickListener(this);

		menu_back = (ImageButton) findViewById(R.id.back);
		menu_back.setOnClickListener(this);

		bookmark_top = (ImageButton) findViewById(R.id.bookmark);
		bookmark_top.setOnClickListener(this);

		category = (TextView) findViewById(R.id.categories);
		category.setOnClickListener(this);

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
	 * Copies into an ArrayList because putParcelableArrayListExtra takes that type. position
	 * indexes this copy. On success itemModelList refers to the same list as loadedList, so
	 * listSize matches its size.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		ArrayList<ItemModel> items = new ArrayList<ItemModel>();
		for (int i = 0; i < loadedList.size(); i++) {
			items.add(loadedList.get(i));
		}

		// Closes the menu so that it is not left open when the user comes back to this screen.
		menu_layout.setVisibility(View.GONE);

		Bundle bundle = new Bundle();
		// position, listSize and the two fixed category strings travel in a Bundle that is merged
		// into the intent's extras beside the parcelable list.
		bundle.putSerializable("position", position);
		bundle.putSerializable("listSize", itemModelList.size());
		bundle.putSerializable("category", "news");
		bundle.putSerializable("subcategory", "business");
		Intent intent = new Intent(this, ArticleDetail.class);
		intent.putParcelableArrayListExtra("list", items);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	/**
	 * Async task to retrieve the xml feed of the selected category.
	 */
	private class LoadFeedTask extends AsyncTask<Object, Void, Object> {
		/**
		 * 0 means the parser was reached; 1 means no connection or a SecurityException; 2 means
		 * any other exception. onPostExecute builds the list only for 0.
		 */
		int count = 0;
		/**
		 * startTime is set just before parsing and endTime after it; their difference in
		 * milliseconds is sent as a timing hit.
		 */
		long startTime = 0;
		long endTime = 0;

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Both failure codes show the same message. getlistview already cleared the adapter,
			// so the list stays empty.
			if (count == 1 || count == 2) {
				progressDialog.cancel();

				no_internet
						.setText("You need an active internet connection to use this service, check My bookmarks from Menu to see your saved articles");

			} else {
				itemModelList = loadedList;

				// One extra slot beyond the items: for example, 12 items give an array of 13.
				newsImagesList = new Drawable[itemModelList.size() + 1];

				nightmode = customSharedPreference.getString("nightmode", "off");
				
				try{
				// For example, parsing that starts at 1000 ms and finishes at 1850 ms sends a
				// timing value of 850.
				endTime = System.currentTimeMillis();
				mGaTracker.send(new HitBuilders.TimingBuilder()
			    .setLabel("Time to load data for "+cat+" section")
			    .setValue((endTime-startTime))
			    .build());
				}
				catch (Exception e) {
					
				}

				// Only the exact value "off" picks the light layout, and "off" is also the default
				// when the key is unset.
				if (nightmode.equals("off")) {
					listAdapter = new NewAdapter(CategoryListActivity.this,
							R.layout.news_item,
							itemModelList, newsImagesList);
				} else {
					listAdapter = new NewAdapter(CategoryListActivity.this,
							R.layout.news_item_black,
							itemModelList, newsImagesList);
				}

				progressDialog.cancel();
				setListAdapter(listAdapter);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shown as an indeterminate, cancelable dialog. Cancelling it hides the dialog but
			// does not stop the task.
			progressDialog = ProgressDialog.show(CategoryListActivity.this,
					"Please wait...", "Retreiving data...", true);
			progressDialog.setTitle("Daily Digest");
			progressDialog.setIcon(R.drawable.jagran_sun_icon);
			progressDialog.setCancelable(true);

		}

		/**
		 * Runs off the UI thread and only writes loadedList and count. onPostExecute reads
		 * them after this returns. The null result is not used.
		 */
		@Override
		protected Object doInBackground(Object... params) {

			// get the category xml data
			try {

				WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(
						CategoryListActivity.this);
				// Connectivity is checked before parsing, so the no-connection path never touches
				// url.
				boolean isConnected = waitForInternetCallback.checkConnection();

				if (isConnected) {
					startTime = System.currentTimeMillis();
					loadedList = XMLParser.parseJoshCommonNews(url);

				} else {
					count = 1;

				}

			} catch (SecurityException e) {
				// SecurityException is caught before Exception because it is a subclass and would
				// otherwise be classed as code 2.
				count = 1;
			} catch (Exception e) {
				count = 2;
			}
			return null;
		}
	}

	/**
	 * Dispatches by comparing the clicked view with the stored widgets, and views that match no
	 * branch do nothing. home and refresh both reload the list, while category, menu_back and
	 * home_top return to HomeActivity.
	 */
	@Override
	public void onClick(View v) {

		if (v == home) {
			getlistview();
		} else if (v == menu_button) {
			toggleMenu();
		} else if (v == category) {
			menu_layout.setVisibility(View.GONE);
			Intent i = new Intent(CategoryListActivity.this,
					HomeActivity.class);
			// CLEAR_TOP brings back an existing HomeActivity in the task and removes the
			// activities above it, instead of stacking a new one.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		} else if (v == registernow) {
			// The flag is read fresh on each click, so a registration made on another screen takes
			// effect at once.
			isRegistered = customSharedPreference.getBoolean("isregistered",
					false);
			if (isRegistered) {
				Toast.makeText(CategoryListActivity.this,
						"You are already registered", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent ii = new Intent(CategoryListActivity.this,
						RegisterActivity.class);
				// These branches call toggleMenu, which flips visibility, whereas other branches
				// set GONE directly.
				toggleMenu();
				startActivity(ii);
			}

		} else if (v == bookmark || v == bookmark_top) {
			Intent ii = new Intent(CategoryListActivity.this, BookMark.class);
			menu_layout.setVisibility(View.GONE);
			startActivity(ii);
		} else if (v == shareapp) {
			Intent i = new Intent(CategoryListActivity.this,
					ShareApplication.class);
			toggleMenu();
			startActivity(i);
		} else if (v == settings) {
			Intent ii = new Intent(CategoryListActivity.this, Settings.class);
			toggleMenu();
			startActivity(ii);

		} else if (v == refresh) {
			getlistview();

		} else if (v == menu_back || v == home_top) {
			menu_layout.setVisibility(View.GONE);
			Intent i = new Intent(CategoryListActivity.this,
					HomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}
	}

	/**
	 * Opens or closes the menu based on isShown, which also requires every ancestor to be visible.
	 * On opening it hides the register entry for registered users, and this class never makes that
	 * entry visible again.
	 */
	void toggleMenu() {
		if (menu_layout.isShown()) {
			menu_layout.setVisibility(View.GONE);
		} else {
			menu_layout.setVisibility(View.VISIBLE);
			isRegistered = customSharedPreference.getBoolean("isregistered",
					false);
			if (isRegistered) {
				registernow.setVisibility(View.GONE);
			}

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A load still running is dropped with its dialog, so it never reaches this screen's views.
		if (task != null) {
			task.cancel(true);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onExitForeground in onPause, so comScore sees each foreground period of this
		// screen.
		comScore.onEnterForeground();
		
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

}
