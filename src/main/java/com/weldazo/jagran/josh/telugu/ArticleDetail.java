/*
 * Shows one article at a time from a list passed in the launching intent, with title, date, HTML
 * body and an optional image fetched in the background, and lets the reader step through the list
 * with buttons or swipes that wrap around at both ends. The static fields position and max hold
 * the current index and list length. Each step calls setdata before moving position, so position
 * only advances once setdata has returned. Bookmarks live in a local database opened in onCreate
 * and closed in onDestroy, and the bookmark icon is refreshed from it whenever an article is
 * shown.
 */
package com.weldazo.jagran.josh.telugu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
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
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jagran.android.internet.WaitForInternetCallback;
import com.jagran.android.model.ItemModel;
import com.jagran.android.util.LoadAds;
import com.josh.ssc.db.DBAdapter_telugu;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.List;

@SuppressLint("ShowToast")
@SuppressWarnings("unused")
public class ArticleDetail extends Activity implements View.OnClickListener,	SimpleGestureFilter.SimpleGestureListener {
	public static final String STANDARD_BANNER = "320X48";
	TextView titleofarticle;
	static String link;
	TextView dateofarticle;
	TextView contentofarticle;
	ImageButton fb;
	ImageButton prev_footer;
	ImageButton next_footer;
	/**
	 * Plain-text form of the shown article (date, two newlines, body with paragraph and bold tags
	 * stripped), reused by the share, email and Facebook actions.
	 */
	static String allData;
	/**
	 * Number of articles in the list; navigation wraps at index max - 1.
	 */
	static int max;
	/**
	 * Index of the article on screen; static, so every instance of this screen shares it.
	 */
	static int position = 0;
	ImageButton next;
	ImageButton previous;
	TextView counter,categoryM,registernow,bookmark,shareapp,settings;
	static String imagelink;
	static String tit;
	ImageButton in, out;
	/**
	 * Body text size in sp, bounded by the zoom buttons; being static, a zoom change carries over
	 * to later articles but is not written back to preferences in this class.
	 */
	static int textSize = 15;
	ImageView imgpath;
	ImageButton insert;
	private SimpleGestureFilter detector;
	private List<ItemModel> itemModelList = null;
	DBAdapter_telugu db;
	ImageButton share, email;
	static String category, subcategory;
	ImageButton home_top,bookmark_top,menu_back;
	ImageView	menu_button;
	LinearLayout  slide,menu_layout;
	SharedPreferences customSharedPreference;
	RelativeLayout adViewlayout;
	AlertDialog alert;
	RelativeLayout hide_show;
	String nightmode;
	private Tracker mGaTracker;
	boolean isRegistered;
	String JAGRAN_ANALATICS_ACCOUNT2 = "UA-XXXXXXXX-X";
	int location=0;
	
	@Override
	protected void onRestart(){
		super.onRestart();
		// Reads the bookmark state again on return, since another screen may have added or removed
		// this article. Without articles (a missing or empty list extra) there is nothing to check.
		if (itemModelList != null && !itemModelList.isEmpty()) {
			checkbookMark(itemModelList.get(position).getTitle().replace("'", " "));
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		// Obtain the shared Tracker instance.
		CATeluguApplication application = (CATeluguApplication) getApplication();
		mGaTracker = application.getTracker(CATeluguApplication.TrackerName.APP_TRACKER);

		mGaTracker.setScreenName("/CurrentAffairsTelegu Article page");
		mGaTracker.send(new HitBuilders.AppViewBuilder().build());
		// The window feature must be requested before setContentView, which is why it comes first
		// in this block.
		try {
			boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			customSharedPreference = getSharedPreferences("myCustomSharedPrefs",MODE_PRIVATE);
			// Falls back to the current static value when no size has been saved.
			textSize = customSharedPreference.getInt("text_size_pref",textSize);
			nightmode = customSharedPreference.getString("nightmode", "off");
			// Any value other than "off" selects the dark layout.
			if(nightmode.equals("off")){
			setContentView(R.layout.news_open_new11);
			}
			else{
			setContentView(R.layout.news_open_new_black);
			}
			
			if (customTitleSupported) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar1);

			}
		} catch (Exception e) {
		}
		// A missing position extra yields 0, so the first article is shown.
		Bundle bundle = getIntent().getExtras();
		 position = bundle.getInt("position");
		 category = bundle.getString("category");
		 subcategory = bundle.getString("subcategory");
		 
		detector = new SimpleGestureFilter(this, this);
		db = new DBAdapter_telugu(this);
	
		try {
			db.open();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		// getData binds the views and shows the first article; any exception there, such as a
		// missing list extra making size() fail, ends in this toast instead of a crash.
		try{
			getData();
		}
		catch(Exception e){
			Toast.makeText(this,"Some temporary issue occurred, Please try later", Toast.LENGTH_LONG).show();	
		}
		
	}

	/**
	 * Binds every view and listener used later; it must run before setdata, which writes into
	 * these views.
	 */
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
		in.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Raises the size one step per click; at 25, e.g. after ten clicks from 15, only
				// the toast is shown.
				if (textSize < 25) {
					textSize++;
					contentofarticle.setTextSize(textSize);

				} else {
					Toast.makeText(ArticleDetail.this, "Maximum zoom reached",
							2000).show();
				}
			}
		});
		out.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Lowers the size one step while it is above 16; otherwise only the toast is
				// shown.
				if (textSize > 16) {
					textSize--;
					contentofarticle.setTextSize(textSize);

				} else {
					Toast.makeText(ArticleDetail.this, "Minimum zoom reached",
							2000).show();
				}

			}

		});
		// top menu bar
		home_top = (ImageButton) findViewById(R.id.home);
		home_top.setOnClickListener(this);
		menu_back = (ImageButton) findViewById(R.id.back);
		menu_back.setOnClickListener(this);
		bookmark_top = (ImageButton) findViewById(R.id.bookmark);
		bookmark_top.setOnClickListener(this);
		// end top menu bar

		menu_button = (ImageView) findViewById(R.id.menubutton);
		menu_button.setOnClickListener(this);
	
		menu_layout = (LinearLayout) findViewById(R.id.menu_top);
		// The slide-out menu starts hidden; toggleMenu shows and hides it.
		menu_layout.setVisibility(View.GONE);
		
		next = (ImageButton) findViewById(R.id.nextt);
		next.setOnClickListener(this);
		previous = (ImageButton) findViewById(R.id.prev);
		previous.setOnClickListener(this);
		
		next_footer = (ImageButton) findViewById(R.id.nextt_footer);
		next_footer.setOnClickListener(this);

		prev_footer = (ImageButton) findViewById(R.id.prev_footer);
		prev_footer.setOnClickListener(this);
		counter = (TextView) findViewById(R.id.tv2);
		insert = (ImageButton) findViewById(R.id.insert);
		insert.setOnClickListener(this);

		categoryM = (TextView) findViewById(R.id.categories);
		categoryM.setOnClickListener(this);
		
		registernow = (TextView) findViewById(R.id.register);
		registernow.setOnClickListener(this);

		bookmark = (TextView) findViewById(R.id.bookmarked);
		bookmark.setOnClickListener(this);
		
		shareapp = (TextView) findViewById(R.id.shareapp);
		shareapp.setOnClickListener(this);
		
		settings = (TextView) findViewById(R.id.settings);
		settings.setOnClickListener(this);

		imgpath = (ImageView) findViewById(R.id.imgPath);
	
	}

	/**
	 * Fills the views from the article at pos and refreshes the static fields the share actions
	 * read. An index outside the list throws, and the navigation callers catch it before position
	 * is changed.
	 */
	void setdata(int pos) {

		titleofarticle.setText(Html.fromHtml("<b>"+itemModelList.get(pos).getTitle()+"</b>"));
		dateofarticle.setText(Html.fromHtml(itemModelList.get(pos)
				.getPublishDate().replace("GMT", ""))); 
		
		// A host name in the body is turned into an anchor, and LinkMovementMethod makes that and
		// any other link in the body clickable.
		contentofarticle.setText(Html.fromHtml(itemModelList.get(pos).getBody()
				.replace("m.jagran.com",
						"<a href='http://m.news.example'>m.news.example</a>")
						+ "\n"));
		contentofarticle.setMovementMethod(LinkMovementMethod
				.getInstance());
		allData = itemModelList.get(pos).getPublishDate().replace("GMT", "")
				+ "\n"
				+ "\n"
				+ itemModelList.get(pos).getBody().replace("<p>", "")
						.replace("</p>", "").replace("<b>", "")
						.replace("</b>", "");
		
		imagelink = itemModelList.get(pos).getThumbNailPath();
		tit = itemModelList.get(pos).getTitle();
		link = itemModelList.get(pos).getLink();
		// Apostrophes become spaces here, as in insert, so the lookup uses the same title key as
		// the stored row.
		checkbookMark(itemModelList.get(pos).getTitle().replace("'", " "));
		try {
			boolean isConnected = new WaitForInternetCallback(this).checkConnection();
			// The "noimage" marker hides the image view; offline shows a placeholder; otherwise
			// the view keeps its old content until the download finishes.
			if (itemModelList.get(pos).getBodyImage().equals("noimage")) {
				imgpath.setVisibility(View.GONE);
			} else {
				if (!isConnected) {
					
					imgpath.setVisibility(View.VISIBLE);
					imgpath.setImageResource(R.drawable.no_internet);
				} else {
					
					TaskDwnldImg t = new TaskDwnldImg(itemModelList.get(pos)
							.getBodyImage());
					t.execute();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}

	/**
	 * Handles about, home and rate; true is returned for every item, matched or not.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			Intent i = new Intent(this, AboutUs.class);
			startActivity(i);
		}
		
		else if (item.getItemId() == R.id.home) {
			Intent i = new Intent(ArticleDetail.this, HomeActivity.class);
			startActivity(i);
	
		}
	
		else if (item.getItemId() == R.id.rate)

		{

			Intent myWebLink = new Intent(Intent.ACTION_VIEW);

			// When no app handles the market: URI, startActivity throws ActivityNotFoundException
			// and the same intent is retried with the https store page.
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
		return true;
	}

	@Override
	public void onClick(View v) {

		// Prev and next sit in their own if chain, so after one of them runs the second chain
		// below is still checked and simply matches nothing.
		if (R.id.prev == v.getId() || v == prev_footer) {
			// ga code
			mGaTracker.setScreenName("/CurrentAffairsTelegu Article page");
			mGaTracker.send(new HitBuilders.AppViewBuilder().build());
			LoadAds.getAdmobAds(this, adViewlayout);
			// Wraps backwards: with max 5 and position 0, position becomes 5, setdata(4) shows the
			// last article, the counter reads "5/5", and position ends at 4.
			if (position == 0)
				position = max;
			try {
				setdata(position - 1);
				counter.setText(position + "/" + max);
				position--;
			} catch (Exception e) {
				
				e.printStackTrace();
			}

		} else if (R.id.nextt == v.getId() || v == next_footer) {
			// ga code
			mGaTracker.setScreenName("/CurrentAffairsTelegu Article page");
			mGaTracker.send(new HitBuilders.AppViewBuilder().build());
			LoadAds.getAdmobAds(this, adViewlayout);
			// Wraps forwards: with max 5 and position 4, position becomes -1, setdata(0) shows the
			// first article, the counter reads "1/5", and position ends at 0.
			if (position == max - 1)
				position = -1;
			try {

				setdata(position + 1);
				counter.setText((position + 2) + "/" + max);
				position++;
			} catch (Exception e) {
				
				e.printStackTrace();

			}
		}

		if (R.id.facebook == v.getId()) {
			try {

				boolean isConnected = new WaitForInternetCallback(this)
						.checkConnection();
				// Connectivity is checked before opening the Facebook screen; the text passed is
				// the title, a newline and allData rendered from HTML.
				if (isConnected) {

					Intent fbIntent = new Intent(ArticleDetail.this,
							ShareOnFacebook.class);
					fbIntent.putExtra("news", tit + "\n"
							+ Html.fromHtml(allData)
							+ "\n\nSent via NewsDesk Team.");
					startActivity(fbIntent);

				} else {
					Toast.makeText(ArticleDetail.this,
							"No internet connection please try later", 2000)
							.show();
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		else if (R.id.email == v.getId()) {
			// Sends a mail with a fixed recipient, the article title as subject and allData as
			// body.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/html");
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });

			i.putExtra(Intent.EXTRA_SUBJECT, tit);

			i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(allData)
					+ "\n\nSent via NewsDesk Team.");

			startActivity(Intent.createChooser(i, "Send mail..."));
		}

		else if (v == insert) {	
			 // Saving a bookmark needs the registered flag; without it a dialog that cannot be
			 // dismissed by back offers registration or cancel.
			 isRegistered = customSharedPreference.getBoolean("isregistered",false);
		
			if(!isRegistered){
				 final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
					builder.setMessage("You need to register with us to save bookmark")
						       .setCancelable(false)
						       .setPositiveButton("Register Now", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	 
						        	Intent ii = new Intent(ArticleDetail.this, RegisterActivity.class);
						        	
						        	startActivity(ii);
						           }
						       })
						       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						                // The dialog is kept in the alert field so this listener
						                // can reach and cancel it.
						                alert.cancel();
						           }
						       });
				 alert = builder.create();
						alert.show();
			
			}
				else{
					insert();
				}	
			
		}
		
		else if(v == menu_button){
			toggleMenu();
		}
		else if(v==categoryM){
			// CLEAR_TOP returns to an existing home screen in the task instead of stacking a new
			// one.
			Intent ii = new Intent(this, HomeActivity.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 
			toggleMenu();
			startActivity(ii);
		}
		else if(v==registernow){
			 isRegistered = customSharedPreference.getBoolean("isregistered",false);
			if(isRegistered){
				Toast.makeText(this, "You are already registered", Toast.LENGTH_SHORT).show();
			}
		else{
			Intent ii = new Intent(this, RegisterActivity.class);
		
			toggleMenu();
			startActivity(ii);
			}
		}
		else if(v==bookmark || v==bookmark_top){
			Intent ii = new Intent(this, BookMark.class);
			menu_layout.setVisibility(View.GONE);
		
			startActivity(ii);
		}
			else if(v == shareapp){
			Intent i =  new Intent(this, ShareApplication.class);
			toggleMenu();
				startActivity(i);
		}
		else if(v==settings){
			Intent ii = new Intent(this, Settings.class);
			toggleMenu();
			startActivity(ii);
			
		
		}else if(v==home_top){
			menu_layout.setVisibility(View.GONE);
			Intent i = new Intent(ArticleDetail.this, HomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
			
		else if(v==menu_back){
			finish();
		}
		else if(v==share){
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Unlike the email and Facebook text, this share also carries the article's link.
			sharingIntent.putExtra(Intent.EXTRA_TEXT, tit+"\n"+Html.fromHtml(allData)+"\n\n Click below to see the complete story\n"+link+" \n\nSent via NewsDesk");
			startActivity(Intent.createChooser(sharingIntent, "Share this Article"));
		}
	
		
	}

	/**
	 * isShown is true only if the menu and all its ancestors are visible. On opening, the register
	 * entry is hidden once the user is registered; nothing here shows it again.
	 */
	void toggleMenu() {
		if(menu_layout.isShown()){
			menu_layout.setVisibility(View.GONE);
		}else{
			menu_layout.setVisibility(View.VISIBLE);
			isRegistered = customSharedPreference.getBoolean("isregistered",false);
			if(isRegistered){
				registernow.setVisibility(View.GONE);
			}
			
		}
		
	}

	void getData() {

		
		instWidget();
		
		// With an empty extra, nothing is shown and the counter text is not set.
		itemModelList = getIntent().getParcelableArrayListExtra("list");

		// A null list from a missing extra throws here, which onCreate reports with a toast.
		max = itemModelList.size();

		if (max >= 1) {
			// The counter is 1-based: position 0 of 8 articles shows "1/8".
			counter.setText((position + 1)
					+ "/" + max);
			setdata(position);

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Every touch goes to the gesture filter first and then to normal dispatch, so swipes are
		// detected even over child views that take the touch.
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate and reopened by insert and checkbookMark.
		db.close();
		System.gc();
	}

	/**
	 * SWIPE_LEFT advances and SWIPE_RIGHT goes back, with the same wrap rules as the next/prev buttons.
	 * Other values are ignored.
	 */
	public void onSwipe(int direction) {
		switch (direction) {

		// show the next article
		case SimpleGestureFilter.SWIPE_LEFT:

			// Same wrap and counter logic as the next button, but without the analytics hit and ad
			// reload.
			if (position == max - 1)
				position = -1;
			try {

				setdata(position + 1);
				counter.setText((position + 2) + "/" + max);
				position++;
			} catch (Exception e) {
				
				e.printStackTrace();

			}

			break;

		// show the previous article
		case SimpleGestureFilter.SWIPE_RIGHT:

			if (position == 0)
				position = max;
			try {
				setdata(position - 1);
				counter.setText(position + "/" + max);
				position--;
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			break;

		default:

			break;
		}
	}

	public void onDoubleTap() {
	}

	/**
	 * Downloads one image off the UI thread into the field d and shows it in onPostExecute; the
	 * result of downloadDrawable itself is ignored, only d is read afterwards.
	 */
	private class TaskDwnldImg extends AsyncTask<Void, Void, Void> {

		String url;
		private Drawable d;
		

		TaskDwnldImg(String url) {
			this.url = url;
			

		}

		public Drawable downloadDrawable(String imageUrl) {
			

			try {
				Log.d("downloadDrawable", "Starting Connection");
				URL url = new URL(imageUrl);
				URLConnection conn = url.openConnection();
				conn.connect();
				Log.d("downloadDrawable", "Connection Created Successfully");
				InputStream is = conn.getInputStream();
				Log.d("downloadDrawable", "InputStream created Successfully");
				d = Drawable.createFromStream(is, url.toString());
				is.close();
				Log.d("No error", "Successful without error");

			} catch (Throwable ex) {
				// A ThreadDeath is neither logged nor rethrown; it falls through to return
				// whatever d holds.
				if (!(ex instanceof ThreadDeath)) {
					ex.printStackTrace(System.err);
					return null;
				}
			}
			return d;

		}

		@Override
		protected Void doInBackground(Void... params) {

			downloadDrawable(url);

			return null;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			// If nothing was downloaded, or the reader has moved on to another article, the image
			// view keeps whatever it was showing.
			if (d != null && url.equals(itemModelList.get(position).getBodyImage())) {

				LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				vp.gravity = Gravity.CENTER_HORIZONTAL;
				imgpath.setLayoutParams(vp);

				// Pixel sizes are applied as dp and capped at 240 dp tall and 300 dp wide; e.g. a
				// 400x200 image gets a 300x200 dp box, and FIT_XY stretches it to fill that box.
				if (d.getMinimumHeight() <= 240)
					imgpath.getLayoutParams().height = (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
									d.getMinimumHeight(), getResources()
											.getDisplayMetrics());
				else
					imgpath.getLayoutParams().height = (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240,
									getResources().getDisplayMetrics());

				if (d.getMinimumWidth() <= 300)
					imgpath.getLayoutParams().width = (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
									d.getMinimumWidth(), getResources()
											.getDisplayMetrics());
				else
					imgpath.getLayoutParams().width = (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
									getResources().getDisplayMetrics());

				imgpath.setScaleType(ImageView.ScaleType.FIT_XY);
				imgpath.setImageDrawable(d);
				imgpath.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Acts as a toggle while fewer than 10 rows exist: a successful insert marks the article
	 * saved, and a failed insert deletes the row with this title and resets the icon. At 10 or
	 * more rows neither adding nor removing happens, only the limit toast.
	 */
	void insert() {
		try {
			db.open();

			if (db.getCount() < 10) {
				boolean status = db.insertRow(itemModelList.get(position)
						.getTitle().replace("'", " "), itemModelList
						.get(position).getPublishDate().replace("GMT", ""),
						itemModelList.get(position).getBody());
				if (status) {

					display("Bookmark saved successfully");
					checkbookMark(itemModelList.get(position).getTitle().replace("'", " "));
				} else {

					db.deleteRow(itemModelList.get(position).getTitle().replace("'", " "));
					insert.setBackgroundResource(R.drawable.bookmark);
					display("Bookmark removed");
				}
			}

			else {
				Toast.makeText(this, "Maximum bookmark limit reached", 2000)
						.show();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads columns 0 to 2 of the current cursor row as strings, so the cursor must be positioned
	 * on a row with at least three columns.
	 */
	public void DisplayTitle(Cursor c) {
	
		Toast.makeText(
				this,
				"Name: " + c.getString(0) + "\n" + "Roll No: " + c.getString(1)
						+ "\n" + "Marks: " + c.getString(2), Toast.LENGTH_SHORT)
				.show();
	}

	public void display(String srt) {
		Toast.makeText(this, srt, Toast.LENGTH_SHORT).show();
	}
    @Override
    public void onResume() 
    {
          super.onResume();
          // Each resume reports the foreground state to comScore and loads a fresh ad; onPause
          // reports the exit.
          comScore.onEnterForeground();
          LoadAds.getAdmobAds(this, adViewlayout);
    }
    @Override
    public void onPause() {
          super.onPause();
          comScore.onExitForeground();
    }
    
    void checkbookMark(String s){
	
		try{
			db.open();
			// A count of 0 shows the plain bookmark icon, anything else the highlighted one; any
			// exception leaves the icon as it was.
			int i = db.isAvailable(s);
			if(i == 0)
			{
				insert.setBackgroundResource(R.drawable.bookmark);
			}else
			{
				insert.setBackgroundResource(R.drawable.bookmarkhover);
			}
		}catch (Exception ex) {
		}
	
}}
