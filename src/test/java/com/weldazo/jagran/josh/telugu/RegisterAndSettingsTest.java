/*
 * Tests the registration form and the settings screen through the "myCustomSharedPrefs"
 * preferences the app reads. Registration needs both fields, sets "isregistered", and then hides
 * the register menu entry. Settings store night mode and a text size, and the reader and the
 * bookmark list apply them when they are next built.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndSettingsTest {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
	}

	@Test
	public void registrationStoresTheFlagAndTheMenusKnowIt() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.reg_name)).setText("Ravi");
		// With only the name filled, submitting shows the toast and leaves the flag unset.
		register.findViewById(R.id.reg_submit).performClick();
		assertEquals("Please enter your name and e-mail", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean("isregistered", false));

		((EditText) register.findViewById(R.id.reg_email)).setText("ravi@mail.example");
		// With both fields filled the flag is stored at once, before the dialog; the dialog's
		// neutral button finishes the form.
		register.findViewById(R.id.reg_submit).performClick();
		assertTrue(prefs().getBoolean("isregistered", false));
		assertEquals("Thank you for registering", shadowOf(BookmarkTest.latestDialog()).getMessage().toString());
		BookmarkTest.clickDialog(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(register.isFinishing());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.menubutton).performClick();
		// The entry is hidden, yet performClick still runs its listener, which answers with the
		// toast instead of opening the form.
		assertEquals(View.GONE, home.findViewById(R.id.register).getVisibility());
		home.findViewById(R.id.register).performClick();
		assertEquals("You are already registered", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unregisteredMenuEntryOpensRegistration() {
		// This test starts unregistered, so the entry is visible; clicking it opens registration
		// and closes the menu.
		CategoryListActivity list = CategoryListActivityTest.open("Telangana");
		list.findViewById(R.id.menubutton).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.register).getVisibility());
		list.findViewById(R.id.register).performClick();
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, list.findViewById(R.id.menu_top).getVisibility());
	}

	@Test
	public void settingsChangeTheReaderAndTheListsNextTimeTheyLoad() throws Exception {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Night mode toggles on each click; text_large stores 25 and text_small stores 15.
		settings.findViewById(R.id.night_mode).performClick();
		settings.findViewById(R.id.text_large).performClick();
		assertEquals("on", prefs().getString("nightmode", "off"));
		assertEquals(25, prefs().getInt("text_size_pref", 0));

		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class,
				ArticleDetailTest.articles(ArticleDetail.class, 1, 0)).setup().get();
		// A reader built after the change takes the stored size, ArticleDetailTest.sp(25), and a
		// black page.
		assertEquals(ArticleDetailTest.sp(25), ((TextView) reader.findViewById(R.id.contentofarticle)).getTextSize(), 0.01);
		View page = ((android.view.ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Color.BLACK, ((ColorDrawable) page.getBackground()).getColor());

		// The bookmark list reads night mode too: black background and black rows.
		BookmarkTest.saved(1);
		BookMark bookmarks = BookmarkTest.openBookmarks();
		assertEquals(Color.BLACK, ((ColorDrawable) bookmarks.findViewById(R.id.background_bookmark).getBackground()).getColor());
		View row = bookmarks.getListAdapter().getView(0, null, bookmarks.getListView());
		assertEquals(Color.BLACK, ((ColorDrawable) row.getBackground()).getColor());

		settings = Robolectric.buildActivity(Settings.class).setup().get();
		// A new Settings screen and a second click turn night mode back off.
		settings.findViewById(R.id.night_mode).performClick();
		settings.findViewById(R.id.text_small).performClick();
		assertEquals("off", prefs().getString("nightmode", "on"));
		assertEquals(15, prefs().getInt("text_size_pref", 0));
	}
}
