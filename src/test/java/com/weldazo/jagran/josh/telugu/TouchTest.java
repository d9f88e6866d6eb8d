/*
 * Tests screens with native graphics, so text sizes, drawables and colours are real. tap sends
 * touches through the activity's window. word picks the label stacked over a button in a
 * FrameLayout. check walks the whole view tree: every shown clickable view must be fully visible
 * and at least 32dp each way, and every label must sit over a shown clickable button with a
 * contrast ratio of at least 4.5.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The screens as a finger meets them: real text sizes and colours, touches through the window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchTest {

	/** A down then an up at the centre of the view, through the activity's window. */
	static void tap(Activity activity, View view) {
		// Both events share one down time, with the up 50 ms later at the centre of the visible
		// rect; idling then runs the click handlers.
		Rect r = new Rect();
		view.getGlobalVisibleRect(r);
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The word drawn over a button, in the button's frame. */
	static View word(Activity activity, int button) {
		// Relies on the layout putting the button at child 0 of its frame and the word at child 1.
		return ((ViewGroup) activity.findViewById(button).getParent()).getChildAt(1);
	}

	static int colour(View button) {
		// Draws the background into a 1×1 bitmap and reads that pixel, then restores the
		// view-sized bounds so the view still draws at its full size.
		Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		button.getBackground().setBounds(0, 0, 1, 1);
		button.getBackground().draw(new Canvas(pixel));
		button.getBackground().setBounds(0, 0, button.getWidth(), button.getHeight());
		return pixel.getPixel(0, 0);
	}

	/**
	 * Every shown view with a click listener is whole in the window, at least 32dp each way; every
	 * shown word stands on its button, which is shown and does something, in a readable colour.
	 */
	static void checkControls(Activity activity) {
		// Idling first lets layout and posted work finish, so the sizes read are final.
		shadowOf(Looper.getMainLooper()).idle();
		check(activity.getWindow().getDecorView(), activity.getResources().getDisplayMetrics().density);
	}

	static void check(View view, float density) {
		Rect shown = new Rect();
		// Views that are not shown or have no visible area return before the recursion, so their
		// children are skipped too.
		if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
			return;
		}
		// Names failures by resource entry name, else by the text, else by toString.
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId())
				: view instanceof TextView ? "word " + ((TextView) view).getText() : view.toString();
		if (view.hasOnClickListeners()) {
			assertTrue(name + " cut off", shown.width() == view.getWidth() && shown.height() == view.getHeight());
			// At density 2 the minimum is 64 px each way.
			assertTrue(name + " too small", shown.width() >= 32 * density && shown.height() >= 32 * density);
		}
		// Only a TextView that is not child 0 of a FrameLayout counts as a word, and child 0 is
		// its button.
		if (view instanceof TextView && view.getParent() instanceof FrameLayout
				&& ((ViewGroup) view.getParent()).getChildAt(0) != view) {
			View button = ((ViewGroup) view.getParent()).getChildAt(0);
			Rect under = new Rect();
			assertTrue(name + " has no button", button.hasOnClickListeners() && button.getGlobalVisibleRect(under)
					&& under.contains(shown.centerX(), shown.centerY()));
			float text = Color.luminance(((TextView) view).getCurrentTextColor());
			float back = Color.luminance(colour(button));
			// Contrast ratio of the two luminances: white text (1) on black (0) gives 1.05 / 0.05
			// = 21, while 4.5 is the minimum.
			assertTrue(name + " unreadable", (Math.max(text, back) + 0.05) / (Math.min(text, back) + 0.05) >= 4.5);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				check(((ViewGroup) view).getChildAt(i), density);
			}
		}
	}

	@Test
	public void everyScreenShowsWholeReadableControlsAndNoWordsForHiddenButtons() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		checkControls(home);
		// Opening the menu brings more controls on screen, so the check runs again.
		tap(home, word(home, R.id.menubutton));
		checkControls(home);
		checkControls(CategoryListActivityTest.open("All"));

		BookmarkTest.register();
		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class,
				ArticleDetailTest.articles(ArticleDetail.class, 3, 0)).setup().get();
		checkControls(reader);
		// Saving changes the insert button's background, so the colour before and after must
		// differ.
		int unsaved = colour(reader.findViewById(R.id.insert));
		tap(reader, word(reader, R.id.insert));
		checkControls(reader);
		assertNotEquals(unsaved, colour(reader.findViewById(R.id.insert)));

		RuntimeEnvironment.getApplication().getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE)
				.edit().putString("nightmode", "on").commit();
		// Night mode changes the colours, so the reader, the bookmark list and the saved reader
		// are checked again under it.
		checkControls(Robolectric.buildActivity(ArticleDetail.class,
				ArticleDetailTest.articles(ArticleDetail.class, 3, 0)).setup().get());
		checkControls(BookmarkTest.openBookmarks());
		checkControls(Robolectric.buildActivity(BookmarkArticle.class,
				ArticleDetailTest.articles(BookmarkArticle.class, 3, 0)).setup().get());
	}

	@Test
	public void touchingAButtonsWordDoesWhatTheButtonDoes() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		tap(home, word(home, R.id.menubutton));
		assertEquals(View.VISIBLE, home.findViewById(R.id.menu_top).getVisibility());
		tap(home, home.findViewById(R.id.bookmarked));
		assertEquals(".BookMark", MenuTest.started(home));

		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class,
				ArticleDetailTest.articles(ArticleDetail.class, 3, 0)).setup().get();
		// Taps on the words move the reader forward and open the share chooser, just as the
		// buttons would.
		tap(reader, word(reader, R.id.nextt));
		assertEquals("2/3", ArticleDetailTest.text(reader, R.id.tv2));
		tap(reader, word(reader, R.id.common_share));
		ShareTest.shared(shadowOf(reader).getNextStartedActivity());

		BookmarkArticle saved = Robolectric.buildActivity(BookmarkArticle.class,
				ArticleDetailTest.articles(BookmarkArticle.class, 3, 0)).setup().get();
		// The saved reader's footer words step forward to "2/3" and back to "1/3".
		tap(saved, word(saved, R.id.nextt_footer));
		assertEquals("2/3", ArticleDetailTest.text(saved, R.id.tv2));
		tap(saved, word(saved, R.id.prev_footer));
		assertEquals("1/3", ArticleDetailTest.text(saved, R.id.tv2));
	}
}
