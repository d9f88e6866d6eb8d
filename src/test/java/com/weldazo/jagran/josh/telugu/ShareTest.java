/*
 * Tests sharing from the article readers. The share and mail buttons each start a chooser around a
 * send intent. The Facebook button starts ShareOnFacebook with the text, which posts to that app
 * if a send to its package resolves and otherwise toasts; either way it finishes. When offline,
 * the Facebook button in both readers only toasts. shared unwraps a chooser and is reused by other
 * test classes.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * Asserts the outer chooser and inner send actions and returns the inner intent for its
	 * extras.
	 */
	static Intent shared(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void articleGoesToTheShareAndMailChoosersAndToFacebook() {
		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class,
				ArticleDetailTest.articles(ArticleDetail.class, 2, 1)).setup().get();
		reader.findViewById(R.id.common_share).performClick();
		// The shared text starts with the title and a newline and carries the article's link; the
		// mail intent is typed text/html with the title as subject.
		String text = shared(shadowOf(reader).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith("Title 2\n"));
		assertTrue(text.contains("http://m.news.example/2"));
		reader.findViewById(R.id.email).performClick();
		Intent mail = shared(shadowOf(reader).getNextStartedActivity());
		assertEquals("text/html", mail.getType());
		assertEquals("Title 2", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		reader.findViewById(R.id.facebook).performClick();
		Intent facebook = shadowOf(reader).getNextStartedActivity();
		assertEquals(ShareOnFacebook.class.getName(), facebook.getComponent().getClassName());
		assertTrue(facebook.getStringExtra("news").startsWith("Title 2\n"));

		// without the Facebook app: a toast, and the screen closes
		ShareOnFacebook missing = Robolectric.buildActivity(ShareOnFacebook.class, facebook).setup().get();
		assertEquals("Please install the Facebook app to share on Facebook", ShadowToast.getTextOfLatestToast());
		assertTrue(missing.isFinishing());

		// A resolver for a plain-text send to the app's package makes the app count as installed,
		// so the same intent now starts that send with the text and the screen still finishes.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(ShareOnFacebook.FACEBOOK_PACKAGE);
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new android.content.pm.ActivityInfo();
		app.activityInfo.packageName = ShareOnFacebook.FACEBOOK_PACKAGE;
		app.activityInfo.name = "Composer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, app);
		ShareOnFacebook present = Robolectric.buildActivity(ShareOnFacebook.class, facebook).setup().get();
		Intent post = shadowOf(present).getNextStartedActivity();
		assertEquals(ShareOnFacebook.FACEBOOK_PACKAGE, post.getPackage());
		assertEquals(facebook.getStringExtra("news"), post.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(present.isFinishing());
	}

	@Test
	public void facebookOfflineShowsAToastFromBothReaders() {
		ArticleDetailTest.setOffline();
		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class,
				ArticleDetailTest.articles(ArticleDetail.class, 1, 0)).setup().get();
		reader.findViewById(R.id.facebook).performClick();
		assertEquals("No internet connection please try later", ShadowToast.getTextOfLatestToast());
		BookmarkArticle saved = Robolectric.buildActivity(BookmarkArticle.class,
				ArticleDetailTest.articles(BookmarkArticle.class, 1, 0)).setup().get();
		// Resetting the toasts makes the second reader produce its own toast; nothing is started
		// from it.
		ShadowToast.reset();
		saved.findViewById(R.id.facebook).performClick();
		assertEquals("No internet connection please try later", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(saved).getNextStartedActivity());
	}
}
