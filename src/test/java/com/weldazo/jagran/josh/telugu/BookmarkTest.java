/*
 * Exercises bookmarking end to end: saving from the article reader, the bookmark list that opens
 * saved articles and deletes ticked rows, the empty list, and the adapter's refusal of a duplicate
 * title. Saving is gated on the "isregistered" flag in the "myCustomSharedPrefs" preferences and
 * capped once the table holds ten rows. The static helpers seed the database, read a button's
 * drawable and drive the newest dialog, and other test classes call them too, so changing one
 * changes those tests. Robolectric gives each test a new application, so preferences and the
 * database start empty.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.josh.ssc.db.DBAdapter_telugu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

	/**
	 * Writes the same preferences file and key the app reads for registration; commit() writes
	 * before returning, so the very next click already sees the flag.
	 */
	static void register() {
		RuntimeEnvironment.getApplication().getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE)
				.edit().putBoolean("isregistered", true).commit();
	}

	/**
	 * Inserts rows titled "Title 1" to "Title n", each with a body wrapped in paragraph tags, and
	 * returns the open adapter so the caller can query the same table.
	 */
	static DBAdapter_telugu saved(int n) throws Exception {
		DBAdapter_telugu db = new DBAdapter_telugu(RuntimeEnvironment.getApplication()).open();
		for (int i = 1; i <= n; i++) {
			db.insertRow("Title " + i, "0" + i + " Dec 2026", "<p>Body " + i + "</p>");
		}
		return db;
	}

	/**
	 * Returns the resource id the background drawable was created from, which is how the tests
	 * tell the plain and filled bookmark icons apart.
	 */
	static int icon(ImageButton insert) {
		return shadowOf(insert.getBackground()).getCreatedFromResId();
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Idling the main looper after the click lets posted work, such as starting an activity or
	 * refreshing a list, finish before the caller asserts.
	 */
	static void clickDialog(int which) {
		latestDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveAsksForRegistrationThenTogglesUpToTenBookmarks() throws Exception {
		// The flag is unset here, so the first click must show the registration prompt and save
		// nothing.
		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class,
				ArticleDetailTest.articles(ArticleDetail.class, 2, 0)).setup().get();
		ImageButton insert = (ImageButton) reader.findViewById(R.id.insert);
		assertEquals(R.drawable.bookmark, icon(insert));
		insert.performClick();
		assertEquals("You need to register with us to save bookmark",
				shadowOf(latestDialog()).getMessage().toString());
		// The positive button only starts RegisterActivity; the test checks that intent and then
		// sets the flag itself instead of filling in the form.
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

		// Once registered, the button toggles: the first click saves the shown article and
		// switches to the hover drawable, and the second click removes it and switches back.
		register();
		insert.performClick();
		assertEquals("Bookmark saved successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.bookmarkhover, icon(insert));
		insert.performClick();
		assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.bookmark, icon(insert));

		// Ten other rows bring the table to its limit, so the next save is refused; "Title 1"
		// being absent afterwards shows the refused click stored nothing.
		DBAdapter_telugu db = new DBAdapter_telugu(reader).open();
		for (int i = 0; i < 10; i++) {
			db.insertRow("Other " + i, "", "");
		}
		insert.performClick();
		assertEquals("Maximum bookmark limit reached", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.isAvailable("Title 1"));
	}

	/**
	 * Waits until the background load either sets an adapter or shows a toast, because an empty
	 * table ends with the "No items available" toast and no adapter at all.
	 */
	static BookMark openBookmarks() throws Exception {
		final BookMark list = Robolectric.buildActivity(BookMark.class).setup().get();
		TestFeeds.waitFor(() -> list.getListAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
		return list;
	}

	@Test
	public void bookmarksListOpensTheSavedReaderAndDeletesTickedRows() throws Exception {
		saved(3);
		BookMark list = openBookmarks();
		ListView rows = list.getListView();
		assertEquals(3, list.getListAdapter().getCount());
		// populateItems lays out the ListView's children, which performItemClick and getChildAt
		// need.
		shadowOf(rows).populateItems();
		shadowOf(rows).performItemClick(2);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// Replaying the started intent into BookmarkArticle opens the third row, and the counter
		// shows position over total, "3/3".
		BookmarkArticle reader = Robolectric.buildActivity(BookmarkArticle.class, intent).setup().get();
		assertEquals("Title 3", ArticleDetailTest.text(reader, R.id.titleofarticle));
		assertEquals("3/3", ArticleDetailTest.text(reader, R.id.tv2));
		// Next from the last article wraps to the first; the swipe then steps back and wraps to
		// the last, so the counter reads "3/3" again.
		reader.findViewById(R.id.nextt).performClick();
		assertEquals("Title 1", ArticleDetailTest.text(reader, R.id.titleofarticle));
		ArticleDetailTest.swipe(reader, 50, 400);
		assertEquals("3/3", ArticleDetailTest.text(reader, R.id.tv2));

		// Ticking rows 0 and 2 and confirming removes "Title 1" and "Title 3" and leaves "Title
		// 2"; the rows are laid out again because the adapter changed.
		rows.getChildAt(0).findViewById(R.id.news_check).performClick();
		rows.getChildAt(2).findViewById(R.id.news_check).performClick();
		list.findViewById(R.id.delete).performClick();
		assertEquals("Are you sure, you want to remove  bookmark?", shadowOf(latestDialog()).getMessage().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list.getListAdapter().getCount());
		shadowOf(rows).populateItems();
		assertEquals("Title 2", ((TextView) rows.getChildAt(0).findViewById(R.id.news_title)).getText().toString());
	}

	@Test
	public void emptyBookmarksSayNoItemsAndNothingToDelete() throws Exception {
		BookMark list = openBookmarks();
		assertEquals("No items available", ShadowToast.getTextOfLatestToast());
		assertEquals(null, list.getListAdapter());
		list.findViewById(R.id.delete).performClick();
		assertEquals("no article to delete", ShadowToast.getTextOfLatestToast());

		// A no-op executor means no AsyncTask ever runs, so this second list stays loading with no
		// adapter. Resetting the toasts keeps the first screen's toast from satisfying the next
		// assertion, so delete must answer with its own toast.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		ShadowToast.reset();
		Robolectric.buildActivity(BookMark.class).setup().get().findViewById(R.id.delete).performClick();
		assertEquals("no article to delete", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedTitleIsNotSavedTwice() throws Exception {
		// insertRow returns false for a title that is already stored, and the row count stays 1.
		DBAdapter_telugu db = saved(1);
		assertTrue(db.isAvailable("Title 1") != 0);
		assertEquals(false, db.insertRow("Title 1", "", ""));
		assertEquals(1, db.getCount());
	}
}
