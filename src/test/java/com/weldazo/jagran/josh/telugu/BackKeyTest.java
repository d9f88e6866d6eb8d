/*
 * Checks the back key on two root screens, each of which asks for a rating until the user rates.
 * HomeActivity then needs two presses to leave. NewScreen instead offers an exit dialog that
 * starts the welcome screen with EXIT set.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

	static void back(Activity activity) {
		// The activity's default back handling tracks the down event and acts on the up, so a
		// press needs both.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static String dialogMessage() {
		return shadowOf(BookmarkTest.latestDialog()).getMessage().toString();
	}

	@Test
	public void homeAsksForARatingUntilRatedThenTakesTwoPresses() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		back(home);
		assertEquals("Rate this application", dialogMessage());
		// Declining does not count as rating, so the next back press shows the dialog again.
		BookmarkTest.clickDialog(DialogInterface.BUTTON_NEGATIVE);
		back(home);
		assertTrue(BookmarkTest.latestDialog().isShowing());
		// Accepting opens the store page given by MenuTest.MARKET and counts as rated.
		BookmarkTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(MenuTest.MARKET, shadowOf(home).getNextStartedActivity().getDataString());

		back(home);
		// After rating, the first press only warns and the second finishes the activity.
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		back(home);
		assertTrue(home.isFinishing());
	}

	@Test
	public void newScreenAsksForARatingThenOffersToExit() {
		NewScreen screen = Robolectric.buildActivity(NewScreen.class,
				new Intent().putExtra("msg", "<b>Exam news</b>")).setup().get();
		back(screen);
		assertEquals("Rate this application", dialogMessage());
		BookmarkTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(MenuTest.MARKET, shadowOf(screen).getNextStartedActivity().getDataString());

		back(screen);
		assertEquals("Do you want to exit...", dialogMessage());
		// Confirming leaves through NewsWelcomeActivity, with the EXIT extra set to true.
		BookmarkTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
		Intent exit = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewsWelcomeActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("EXIT", false));
	}
}
