/*
 * Tests the category list against feeds served by the TestFeeds rule. It covers a home tile
 * opening its category, reloading from the refresh button and the title, and the no-internet text
 * for a missing feed, a truncated feed and a device with no active network. It also checks that
 * tearing the screen down mid-load dismisses the loading dialog and that night mode gives dark
 * rows. Feeds load in the background, so every test waits for the adapter or the text through
 * TestFeeds.waitFor. open and rowTitle are reused by other test classes.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

	/**
	 * A new stub server and feed folder for each test, set as the HTTP proxy, so each test's feed
	 * files are the only ones served.
	 */
	@Rule
	public TestFeeds feeds = new TestFeeds();

	/**
	 * The "cat" extra is the category key the activity reads to choose its feed.
	 */
	static CategoryListActivity open(String cat) {
		return Robolectric.buildActivity(CategoryListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class).putExtra("cat", cat))
				.setup().get();
	}

	static String rowTitle(CategoryListActivity list, int position) {
		// Asks the adapter for a new row view instead of reading a laid-out child, so no layout
		// pass is needed.
		View row = list.getListAdapter().getView(position, null, list.getListView());
		return ((TextView) row.findViewById(R.id.news_title)).getText().toString();
	}

	@Test
	public void homeTileOpensItsFeedListedWithThumbnails() throws Exception {
		// The "National" tile's list reads this file, and its heading is shown in Telugu.
		feeds.writeFeed("national-telugu.xml", 2);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.cat_national).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("National", intent.getStringExtra("cat"));

		final CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
		TestFeeds.waitFor(() -> list.getListAdapter() != null);
		assertEquals("జాతీయం", ((TextView) list.findViewById(R.id.home_tv)).getText().toString());
		assertEquals(2, list.getListAdapter().getCount());
		assertEquals("Title 2", rowTitle(list, 1));
		// Thumbnails arrive after the list itself, so a second wait rebuilds row 0 until its image
		// is set; in day mode rows have a white background.
		TestFeeds.waitFor(() -> ((ImageView) list.getListAdapter().getView(0, null, list.getListView())
				.findViewById(R.id.news_thumbnail)).getDrawable() != null);
		assertEquals(Color.WHITE, ((ColorDrawable) list.getListAdapter().getView(0, null, list.getListView())
				.getBackground()).getColor());
	}

	@Test
	public void refreshButtonAndTitleLoadTheFeedAgain() throws Exception {
		feeds.writeFeed("sports-telugu.xml", 1);
		final CategoryListActivity list = open("Sports");
		TestFeeds.waitFor(() -> list.getListAdapter() != null);
		// Each rewrite changes the item count, so waiting for 3 rows and then 2 proves the refresh
		// button and the title tap each fetch the feed again instead of reusing the old list.
		feeds.writeFeed("sports-telugu.xml", 3);
		list.findViewById(R.id.back_to_category).performClick();
		TestFeeds.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 3);
		feeds.writeFeed("sports-telugu.xml", 2);
		list.findViewById(R.id.home_tv).performClick();
		TestFeeds.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 2);
	}

	@Test
	public void offlineOrAFailedDownloadShowsTheNoInternetText() throws Exception {
		// no feed file for this category: the server answers 404
		final CategoryListActivity missing = open("Corporate");
		final TextView missingText = (TextView) missing.findViewById(R.id.no_internet);
		TestFeeds.waitFor(() -> missingText.getText().length() > 0);
		assertTrue(missingText.getText().toString().startsWith("You need an active internet connection"));

		// A feed cut off in the middle of an element must fail to parse and show the same text
		// rather than a partial list.
		java.nio.file.Files.write(feeds.folder.resolve("rss/CA/MobileContent/andhra-pradesh-telugu.xml"),
				"<rss><channel><item><title>Cut".getBytes());
		final CategoryListActivity broken = open("Andhra");
		TestFeeds.waitFor(() -> ((TextView) broken.findViewById(R.id.no_internet)).getText().length() > 0);

		// The feed file exists, but with no active network info the screen must not load it: only
		// the text appears and there is no adapter.
		feeds.writeFeed("states-telugu.xml", 1);
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		final CategoryListActivity offline = open("States");
		final TextView offlineText = (TextView) offline.findViewById(R.id.no_internet);
		TestFeeds.waitFor(() -> offlineText.getText().length() > 0);
		assertEquals(null, offline.getListAdapter());
	}

	@Test
	public void leavingTheListWhileItLoadsClosesItsDialog() {
		// With the no-op executor the load never finishes, so the loading dialog is still showing
		// when the activity is paused, stopped and destroyed, and destroy must dismiss it.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		Robolectric.buildActivity(CategoryListActivity.class, new Intent().putExtra("cat", "All")).setup().pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void nightModeListsDarkRows() throws Exception {
		// Night mode is read when rows are built, so with "on" each row gets a black background.
		RuntimeEnvironment.getApplication().getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE)
				.edit().putString("nightmode", "on").commit();
		feeds.writeFeed("current_affairs_telugu.xml", 1);
		final CategoryListActivity list = open("All");
		TestFeeds.waitFor(() -> list.getListAdapter() != null);
		ListAdapter adapter = list.getListAdapter();
		View row = adapter.getView(0, null, list.getListView());
		assertNotNull(row.findViewById(R.id.news_title));
		assertEquals(Color.BLACK, ((ColorDrawable) row.getBackground()).getColor());
	}
}
