/*
 * Shows one bookmarked article from the list passed in the launching intent and pages through that
 * list with header buttons, footer buttons or swipes, wrapping around at both ends. onCreate picks
 * a light or black layout from the preferences and reads the start index. getData then calls
 * instWidget to look up the views before setdata fills them, because setdata writes into those
 * TextViews. position, max, textSize and the share texts are static fields shared by the paging,
 * zoom and share handlers. Other handlers cover the text-size buttons, sharing through a Facebook
 * activity, email or a generic chooser, and the options menu.
 */
package com.weldazo.jagran.josh.telugu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jagran.android.internet.WaitForInternetCallback;
import com.jagran.android.model.ItemModel;
import com.jagran.android.util.LoadAds;

import java.util.List;

@SuppressLint("ShowToast")
public class BookmarkArticle extends Activity implements OnClickListener,
		SimpleGestureFilter.SimpleGestureListener {
	TextView titleofarticle, dateofarticle, contentofarticle, counter;
	ImageButton return_btn, next, previous, in, out, fb;
	ImageButton insert, email, share;
	/**
	 * Default 15, replaced in onCreate by the saved "text_size_pref". The zoom buttons change only
	 * this field and the view; nothing here writes the preference back.
	 */
	static int textSize = 15;
	RelativeLayout adViewlayout;
	private List<ItemModel> itemModelList = null;
	/**
	 * max is the list size and position is the zero-based index shown, so the counter reads
	 * position + 1 of max.
	 */
	static int max;
	static int position;
	/**
	 * tit, link, imagelink and allData describe the current article and are set by setdata for the
	 * share handlers.
	 */
	static String category, subcategory, link, imagelink, tit;
	private SimpleGestureFilter detector;
	static String allData;
	LinearLayout slide;
	SharedPreferences customSharedPreference;
	String nightmode;
	RelativeLayout hide_show;
	LinearLayout menu_layout;
	ImageView menu_button;
	ImageButton home_top, bookmark_top, menu_back;
	String JAGRAN_ANALATICS_ACCOUNT2 = "UA-XXXXXXXX-X";
	private Tracker mGaTracker;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		CATeluguApplication application = (CATeluguApplication) getApplication();
		mGaTracker = application.getTracker(CATeluguApplication.TrackerName.APP_TRACKER);
		// GAV4 - set screen name
		mGaTracker.setScreenName("/CurrentAffairsTelegu Bookmark Article page");
		mGaTracker.send(new HitBuilders.AppViewBuilder().build());

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try {

			boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			customSharedPreference = getSharedPreferences(
					"myCustomSharedPrefs", Context.MODE_PRIVATE);
			// The stored size, if present, replaces the static default before instWidget applies
			// it.
			textSize = customSharedPreference.getInt("text_size_pref", textSize);
			nightmode = customSharedPreference.getString("nightmode", "off");
			if (nightmode.equals("off")) {
				setContentView(R.layout.news_open_new11);
			} else {
				setContentView(R.layout.news_open_new_black);
			}
			if (customTitleSupported) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.titlebar1);
			}
		} catch (Exception e) {
		}

		Bundle myBundle = this.getIntent().getExtras();
		// getInt returns 0 when the extra is missing, so the first article is shown by default.
		position = myBundle.getInt("position");
		category = myBundle.getString("category");
		subcategory = myBundle.getString("subcategory");
		// The filter receives touches from dispatchTouchEvent and calls back onSwipe and
		// onDoubleTap.
		detector = new SimpleGestureFilter(this, this);
		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		try
		{
		// If the "list" extra is absent, getParcelableArrayListExtra gives null and size() throws,
		// which lands in this catch and shows the toast.
		getData();
		}
		catch(Exception e)
		{
			Toast.makeText(this, "Some temporary issue occurred, Please try later", Toast.LENGTH_LONG).show();
		}
	}

	public void instWidget() {
		titleofarticle = (TextView) findViewById(R.id.titleofarticle);

		dateofarticle = (TextView) findViewById(R.id.dateofarticle);

		contentofarticle = (TextView) findViewById(R.id.contentofarticle);
		contentofarticle.setTextSize(textSize);
		fb = (ImageButton) findViewById(R.id.facebook);
		slide = (LinearLayout) findViewById(R.id.slide);
		share = (ImageButton) findViewById(R.id.common_share);
		share.setOnClickListener(this);
		email = (ImageButton) findViewById(R.id.email);
		email.setOnClickListener(this);
		fb.setOnClickListener(this);

		in = (ImageButton) findViewById(R.id.in);
		out = (ImageButton) findViewById(R.id.out);
		in.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Increases stop at 25. Decreases only run while the size is above 16, so from the
				// default of 15 the minus button shows "Minimum zoom reached" at once.
				if (textSize < 25) {
					textSize++;
					contentofarticle.setTextSize(textSize);
				}

				else {
					Toast.makeText(BookmarkArticle.this, "Maximum zoom reached",
							2000).show();
				}

			}

		});
		out.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (textSize > 16) {
					textSize--;

					contentofarticle.setTextSize(textSize);
				}

				else {
					Toast.makeText(BookmarkArticle.this,
							"Minimum zoom reached", 2000).show();
				}
			}

		});
		home_top = (ImageButton) findViewById(R.id.home);
		home_top.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookmarkArticle.this,
						HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		menu_back = (ImageButton) findViewById(R.id.back);
		menu_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		bookmark_top = (ImageButton) findViewById(R.id.bookmark);
		bookmark_top.setVisibility(View.GONE);
		menu_button = (ImageView) findViewById(R.id.menubutton);
		menu_button.setVisibility(View.GONE);
		menu_layout = (LinearLayout) findViewById(R.id.menu_top);
		menu_layout.setVisibility(View.GONE);

		next = (ImageButton) findViewById(R.id.nextt);
		next.setOnClickListener(this);

		previous = (ImageButton) findViewById(R.id.prev);
		previous.setOnClickListener(this);
		// The footer arrows share the handler with the header arrows, and onClick matches both
		// ids.
		findViewById(R.id.nextt_footer).setOnClickListener(this);
		findViewById(R.id.prev_footer).setOnClickListener(this);
		counter = (TextView) findViewById(R.id.tv2);
		insert = (ImageButton) findViewById(R.id.insert);
		insert.setVisibility(View.GONE);
	}

	/**
	 * Callers pass an index in 0..max-1; an out-of-range index throws, and every caller catches
	 * it. allData is the date plus the body with p and b tags removed, used as the share text.
	 */
	void setdata(int i) {
		titleofarticle.setText(Html.fromHtml("<b>"
				+ itemModelList.get(i).getTitle() + "</b>"));
		dateofarticle.setText(Html.fromHtml(itemModelList.get(i)
				.getPublishDate().replace("GMT", "")));
		contentofarticle
				.setText(Html.fromHtml(itemModelList.get(i)
						.getBody()
						.replace("m.newsportal.example",
								"<a href='http://m.newsportal.example'>m.newsportal.example</a>")
						+ "\n"));
		// Needed so the anchor added into the body responds to taps.
		contentofarticle.setMovementMethod(LinkMovementMethod.getInstance());
		allData = itemModelList.get(i).getPublishDate().replace("GMT", "")
				+ "\n\n"
				+ itemModelList.get(i).getBody().replace("<p>", "")
						.replace("</p>", "").replace("<b>", "")
						.replace("</b>", "");
		imagelink = itemModelList.get(i).getThumbNailPath();
		tit = itemModelList.get(i).getTitle();
		link = itemModelList.get(i).getLink();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.menu_home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.about) {
			Intent intent = new Intent(this, AboutUs.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.home) {
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.rate) {
			Intent rate = new Intent(Intent.ACTION_VIEW);
			try {
				// Tries the store app's market: scheme first and falls back to the web page when
				// no activity handles it.
				rate.setData(Uri.parse("market://details?id=com.weldazo.jagran.josh.telugu"));
				startActivity(rate);
			} catch (ActivityNotFoundException anfe) {
				rate.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.weldazo.jagran.josh.telugu"));
				startActivity(rate);
			}
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		// Going back from index 0 wraps to the last article. With max 4 and position 0, position
		// becomes 4, setdata(3) runs, the counter shows "4/4" and position ends at 3. The
		// decrement comes last, after the article and counter are updated.
		if (R.id.prev == v.getId() || R.id.prev_footer == v.getId()) {
			if (position == 0) {
				position = max;
			}
			try {
				setdata(position - 1);
				counter.setText((position) + "/" + max);
				position--;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (R.id.nextt == v.getId() || R.id.nextt_footer == v.getId()) {

			// Going forward from the last index wraps to the first. With max 4 and position 3,
			// position becomes -1, setdata(0) runs, the counter shows "1/4" and position ends at
			// 0.
			if (position == max - 1) {
				position = -1;
			}
			try {
				setdata(position + 1);
				counter.setText((position + 2) + "/" + max);
				position++;
			} catch (Exception e) {

				e.printStackTrace();
			}

		}
		// This starts a new if-chain after the paging checks, but the ids differ, so at most one
		// branch acts on a click.
		if (R.id.facebook == v.getId()) {
			try {
				// The Facebook share activity opens only when the connection check succeeds;
				// otherwise a toast is shown.
				boolean b = new WaitForInternetCallback(this)
						.checkConnection();
				if (b) {
					Intent intent = new Intent(this, ShareOnFacebook.class);
					intent.putExtra("news", tit + "\n"
							+ Html.fromHtml(allData)
							+ "\n\nSent via NewsDesk Team.");
					startActivity(intent);
				} else {
					Toast.makeText(this,
							"No internet connection please try later", 2000)
							.show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (R.id.email == v.getId()) {
			Intent mailIntent = new Intent(Intent.ACTION_SEND);
			mailIntent.setType("text/html");
			// EXTRA_EMAIL takes an array of addresses. Html.fromHtml turns any markup left in
			// allData into plain text.
			mailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "contact@mail.example" });
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, tit);
			mailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(allData)
					+ "\n\nSent via NewsDesk Team.");
			startActivity(Intent.createChooser(mailIntent, "Send mail..."));

		} else if (v == menu_button) {
			hideMenu();
		}

		else if (v == share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Unlike the email text, this share text also carries the article link.
			String shareBody = tit + "\n" + Html.fromHtml(allData)+"\n\n Click below to see the complete story\n"+link+" \n\nSent via News Desk";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share this Article"));
		}

	}

	void hideMenu() {
		menu_layout.setVisibility(View.GONE);
	}

	void getData() {
		instWidget();
		itemModelList = this.getIntent().getParcelableArrayListExtra("list");
		max = itemModelList.size();
		// With an empty list, neither the counter nor an article is set.
		if (max >= 1) {
			counter.setText((position + 1) + "/" + max);
			setdata(position);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {

		// The detector sees every touch before normal dispatch, so swipes are caught even over
		// scrolling views. The returned value is still the normal dispatch result.
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);

	}

	@Override
	public void onSwipe(int direction) {

		switch (direction) {

		// swipe towards the next article
		case SimpleGestureFilter.SWIPE_LEFT:
			if (position == max - 1) {
				position = -1;
			}

			try {
				setdata(position + 1);
				counter.setText((position + 2) + "/" + max);
				position++;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		// swipe towards the previous article
		case SimpleGestureFilter.SWIPE_RIGHT:
			if (position == 0) {
				position = max;
			}
			try {
				setdata(position - 1);
				counter.setText((position) + "/" + max);
				position--;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onDoubleTap() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// System.gc only requests a collection; the runtime may ignore it.
		System.gc();
	}

	@Override
	public void onResume() {
		super.onResume();	
		// Ads reload on each resume, and comScore's foreground calls are paired with onPause.
		LoadAds.getAdmobAds(this, adViewlayout);
		comScore.onEnterForeground();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		comScore.onExitForeground();
	}
}
