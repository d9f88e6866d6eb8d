/*
 * Shows the saved bookmarks in a list and lets the user delete the checked entries or open one for
 * reading. onCreate reads the night-mode preference, sets the background colour and wires the
 * buttons, then starts LoadBookmarksTask. That task opens the database and fills itemModelList off
 * the UI thread, and its onPostExecute builds the adapter on the UI thread. The shared fields
 * itemModelList, db, nightmode and listAdapter link these steps. A row tap hands the whole list
 * and the tapped index to BookmarkArticle.
 */
package com.weldazo.jagran.josh.telugu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jagran.android.adapter.NewBookmarkAdapter;
import com.jagran.android.model.ItemModel;
import com.jagran.android.model.ItemModelList;
import com.jagran.android.util.LoadAds;
import com.josh.ssc.db.DBAdapter_telugu;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ShowToast")
public class BookMark extends ListActivity{
	NewBookmarkAdapter listAdapter;
	ImageButton menu,home_top,bookmark_top,menu_back;
	RelativeLayout background;
	AlertDialog alert;
	int pos;
	LinearLayout adViewlayout;
	Button delete;
	SharedPreferences customSharedPreference;
	String nightmode;
	DBAdapter_telugu db;
	ListView lv;
	/**
	 * Starts as an empty ItemModelList in onCreate, is replaced by db.retriveAll() when loading
	 * and by the remaining rows after a delete, and is read by onListItemClick.
	 */
	private List<ItemModel> itemModelList;
	String JAGRAN_ANALATICS_ACCOUNT2 = "UA-XXXXXXXX-X";
	private Tracker mGaTracker;
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Bundle bundle = new Bundle();
		 // putParcelableArrayListExtra needs an ArrayList, so the rows are copied into one.
		 // Tapping the third of five rows sends position 2 and listSize 5.
		 ArrayList<ItemModel> items = new ArrayList<ItemModel>();
         for(int i=0;i<itemModelList.size();i++)
         items.add(itemModelList.get(i));

		// putSerializable boxes the int as an Integer, which BookmarkArticle reads back with
		// getInt("position"). The category and subcategory values are fixed strings, the same for
		// every row.
		bundle.putSerializable("position", position);
		bundle.putSerializable("listSize", itemModelList.size());
		bundle.putSerializable("category", "news");
		bundle.putSerializable("subcategory", "business");
		Intent intent = new Intent(this,
				BookmarkArticle.class);
		intent.putParcelableArrayListExtra("list", items);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 CATeluguApplication application = (CATeluguApplication) getApplication();
	        mGaTracker = application.getTracker(CATeluguApplication.TrackerName.APP_TRACKER);
	        // GAV4 - set screen name
	        mGaTracker.setScreenName("/CurrentAffairsTelegu Bookmark pagee");
			mGaTracker.send(new HitBuilders.AppViewBuilder().build());

		// The window flags and requestWindowFeature must come before setContentView, because the
		// platform rejects window features requested after content is set.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.bookmark);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.titlebar1);
		}
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
				Context.MODE_PRIVATE);
		// Only the exact value "off" selects the light layouts, and "off" is also the default when
		// the key is missing; any other value selects the black ones.
		nightmode = customSharedPreference.getString("nightmode", "off");
		menu=(ImageButton) findViewById(R.id.menubutton);
		menu.setVisibility(View.GONE);
		background = (RelativeLayout) findViewById(R.id.background_bookmark);
		if (nightmode.equals("off")) {
			background.setBackgroundColor(Color.WHITE);
		} else {
			background.setBackgroundColor(Color.BLACK);
		}
		adViewlayout = (LinearLayout) findViewById(R.id.ad);
		home_top = (ImageButton) findViewById(R.id.home);
		home_top.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookMark.this, HomeActivity.class);
				// CLEAR_TOP brings back an existing HomeActivity and finishes the activities above
				// it, instead of stacking a new copy.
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
		delete = (Button) findViewById(R.id.delete);		
		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// db is assigned in LoadBookmarksTask.doInBackground, not in onCreate, so it is null
				// until the list has loaded.
				if (db == null || db.getCount() == 0) {
					Toast.makeText(BookMark.this, "no article to delete", 2000).show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							BookMark.this);
					builder.setMessage("Are you sure, you want to remove  bookmark?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// deleteEntryWithCheckbox returns the rows that
											// remain. A new adapter is built from them, with the
											// layout chosen by nightmode as in onPostExecute.
											itemModelList=db
											.deleteEntryWithCheckbox();
											if (nightmode.equals("off")) {
												    listAdapter = new NewBookmarkAdapter(BookMark.this,
														R.layout.news_item_bookmark, itemModelList);
											} 
											else 
											{
												    listAdapter = new NewBookmarkAdapter(BookMark.this,
														R.layout.news_item_bookmark_black, itemModelList);
											}
											setListAdapter(listAdapter);
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

											// alert is kept in a field so this listener can cancel
											// the dialog it belongs to.
											alert.cancel();
										}
									});
					alert = builder.create();
					alert.show();
				}

			}
		});
		// The list is empty rather than null until the task finishes. If the database fails to
		// open, onPostExecute sees size 0 and shows "No items available".
		itemModelList = new ItemModelList();
		LoadBookmarksTask loadBookmarksTask = new LoadBookmarksTask();
		loadBookmarksTask.execute();
	}

	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();	
		// Ads are requested on every resume; comScore's enter and exit foreground calls are paired
		// across onResume and onPause.
		LoadAds.getAdmobAds(this, adViewlayout);
		comScore.onEnterForeground();		
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		comScore.onExitForeground();
	}

	/**
	 * doInBackground runs off the UI thread and onPostExecute runs on it, so every view and
	 * adapter change is made in onPostExecute.
	 */
	private class LoadBookmarksTask extends AsyncTask<Object, Object, Object> 
	{
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);		
			// With no rows, no adapter is set and the list stays blank.
			if(itemModelList.size() == 0)
		       {
			    	  Toast.makeText(BookMark.this, "No items available", 2000).show();
		       }			
			else
			{
			try {
				if (nightmode.equals("off")) 
				{
					background.setBackgroundColor(Color.WHITE);
					listAdapter = new NewBookmarkAdapter(BookMark.this,
							R.layout.news_item_bookmark, itemModelList);
				} 
				else 
				{
					background.setBackgroundColor(Color.BLACK);
					listAdapter = new NewBookmarkAdapter(BookMark.this,
							R.layout.news_item_bookmark_black, itemModelList);
				}
				setListAdapter(listAdapter);
			}  catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		}	

		@Override
		protected Object doInBackground(Object... params) {			
			 
				// db is assigned here, so the delete button can reach it only after the task has
				// run this far.
				db = new DBAdapter_telugu(BookMark.this);
				try {
					// If open fails, the exception is printed and the list stays empty.
					db.open();
				} catch (SQLException e1) {
					e1.printStackTrace();
					db = null;
					return null;
				}
				
		        // Replaces the empty placeholder list, and onPostExecute then reads the result.
		        itemModelList = db.retriveAll();		
			return null;
		}

	}

}
