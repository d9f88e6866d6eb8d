/*
 * Drives the article reader through Robolectric. It covers opening the reader from a category list
 * row, paging with buttons and swipes, zooming the body text, surviving a missing article list,
 * and loading or replacing the body image. The static helpers build reader intents from made-up
 * articles, read TextViews, fake swipes and cut the network.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jagran.android.model.ItemModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

	@Rule
	public TestFeeds feeds = new TestFeeds();

	/** Articles "Title 1" to "Title n", with no body images. */
	static Intent articles(Class<?> reader, int n, int position) {
		return articles(reader, n, position, false);
	}

	/** Articles "Title 1" to "Title n"; with images, all but the last have a body image. */
	static Intent articles(Class<?> reader, int n, int position, boolean images) {
		ArrayList<ItemModel> items = new ArrayList<ItemModel>();
		for (int i = 1; i <= n; i++) {
			ItemModel item = new ItemModel();
			item.setTitle("Title " + i);
			// Dates end in GMT like feed dates, so the reader's removal of it can be checked, and
			// the leading 0 makes i = 2 read "02".
			item.setPublishDate("0" + i + " Dec 2026 GMT");
			item.setBody("<p>Body " + i + "</p>");
			item.setLink("http://m.news.example/" + i);
			// noimage matches XMLParser.NO_IMAGE, the marker for an article without a body image.
			// With images and n = 2, only the first article has one.
			item.setBodyImage(images && i < n ? TestFeeds.IMAGE : "noimage");
			items.add(item);
		}
		// ItemModel is Parcelable, so the articles travel in the intent under the list and
		// position extras the reader reads.
		return new Intent(RuntimeEnvironment.getApplication(), reader).putParcelableArrayListExtra("list", items)
				.putExtra("position", position);
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void swipe(android.app.Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Sends three events 10 ms apart, all at y = 200, so the move is purely horizontal. A 350
		// px move, as in swipe(reader, 400, 50), clears SimpleGestureFilter's 100 px minimum.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	static void setOffline() {
		// With no active network info, WaitForInternetCallback.checkConnection reports false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void tappingAFeedRowOpensTheReaderOnThatItem() throws Exception {
		feeds.writeFeed("economy-telugu.xml", 3);
		final CategoryListActivity list = CategoryListActivityTest.open("Economy");
		TestFeeds.waitFor(() -> list.getListAdapter() != null);
		// The list view has no rows until the shadow lays them out, and performItemClick needs
		// them.
		shadowOf(list.getListView()).populateItems();
		// Index 1 is the second row, hence Title 2 and 2/3 below.
		shadowOf(list.getListView()).performItemClick(1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ArticleDetail.class.getName(), intent.getComponent().getClassName());

		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class, intent).setup().get();
		assertEquals("Title 2", text(reader, R.id.titleofarticle));
		// The reader is expected to drop the GMT suffix; trim ignores the space left before it.
		assertEquals("02 Dec 2026", text(reader, R.id.dateofarticle).trim());
		assertEquals("2/3", text(reader, R.id.tv2));
	}

	@Test
	public void buttonsAndSwipesPageRoundTheArticles() {
		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class, articles(ArticleDetail.class, 3, 0))
				.setup().get();
		assertEquals("1/3", text(reader, R.id.tv2));
		// Paging wraps: previous from the first article goes to the last, and next from the last
		// returns to the first. The footer buttons act like the header ones.
		reader.findViewById(R.id.prev).performClick();
		assertEquals("3/3", text(reader, R.id.tv2));
		assertEquals("Title 3", text(reader, R.id.titleofarticle));
		reader.findViewById(R.id.nextt).performClick();
		assertEquals("1/3", text(reader, R.id.tv2));
		reader.findViewById(R.id.nextt_footer).performClick();
		assertEquals("2/3", text(reader, R.id.tv2));
		reader.findViewById(R.id.prev_footer).performClick();
		assertEquals("1/3", text(reader, R.id.tv2));
		// A leftward swipe moves forward (1 to 2) and a rightward one moves back. Two right swipes
		// from 2 go to 1 and then wrap to 3.
		swipe(reader, 400, 50);
		assertEquals("2/3", text(reader, R.id.tv2));
		assertEquals("Title 2", text(reader, R.id.titleofarticle));
		swipe(reader, 50, 400);
		swipe(reader, 50, 400);
		assertEquals("3/3", text(reader, R.id.tv2));
	}

	@Test
	public void zoomStopsAtItsBounds() {
		RuntimeEnvironment.getApplication().getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE)
				.edit().putInt("text_size_pref", 24).commit();
		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class, articles(ArticleDetail.class, 1, 0))
				.setup().get();
		TextView body = (TextView) reader.findViewById(R.id.contentofarticle);
		assertEquals(sp(24), body.getTextSize(), 0.01);
		// Two zoom-ins from 24 stop at the 25 maximum with a toast. Ten zoom-outs are more than
		// enough to reach the 16 minimum.
		reader.findViewById(R.id.in).performClick();
		reader.findViewById(R.id.in).performClick();
		assertEquals(sp(25), body.getTextSize(), 0.01);
		assertEquals("Maximum zoom reached", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 10; i++) {
			reader.findViewById(R.id.out).performClick();
		}
		assertEquals(sp(16), body.getTextSize(), 0.01);
		assertEquals("Minimum zoom reached", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReaderWithoutItsListSurvivesLeavingAndReturning() {
		// The intent has a position but no list extra. The reader must not crash through stop and
		// restart, and shows the error toast instead.
		Intent empty = new Intent(RuntimeEnvironment.getApplication(), ArticleDetail.class).putExtra("position", 0);
		Robolectric.buildActivity(ArticleDetail.class, empty).setup().stop().restart();
		assertEquals("Some temporary issue occurred, Please try later", ShadowToast.getTextOfLatestToast());
	}

	static float sp(int size) {
		// getTextSize reports pixels, so each expected sp value is converted with the same display
		// metrics.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
	}

	@Test
	public void bodyImageIsDownloadedHiddenForNoImageAndAPlaceholderOffline() throws Exception {
		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class, articles(ArticleDetail.class, 2, 0, true))
				.setup().get();
		final ImageView image = (ImageView) reader.findViewById(R.id.imgPath);
		// The download runs in the background. With two articles only the first has a body image,
		// so this view must end up visible.
		TestFeeds.waitFor(() -> image.getDrawable() != null);
		assertEquals(View.VISIBLE, image.getVisibility());
		reader.findViewById(R.id.nextt).performClick();
		// The second article carries noimage, so the view is hidden instead of keeping the
		// previous picture.
		assertEquals(View.GONE, image.getVisibility());

		setOffline();
		// When offline, the reader shows the no_internet drawable instead of downloading.
		ArticleDetail offline = Robolectric.buildActivity(ArticleDetail.class, articles(ArticleDetail.class, 2, 0, true))
				.setup().get();
		ImageView placeholder = (ImageView) offline.findViewById(R.id.imgPath);
		assertEquals(R.drawable.no_internet, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
	}
}
