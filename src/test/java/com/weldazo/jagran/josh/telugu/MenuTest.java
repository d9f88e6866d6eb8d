/*
 * Checks the options menus and the share entry. About, settings and home open their activities;
 * rate opens the store app link, or, when nothing resolves that link and a browser resolves the
 * web link, the web store page. started reduces the next started intent to an activity's short
 * class name or to the intent's data string, so one string assertion covers both kinds.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Store app and web store addresses for this package, compared with what rate and the share
	 * entry send.
	 */
	static final String MARKET = "market://details?id=com.weldazo.jagran.josh.telugu";
	static final String WEB = "https://play.google.com/store/apps/details?id=com.weldazo.jagran.josh.telugu";

	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// An intent with no component is an implicit view intent, so its data URI is what
		// identifies it.
		return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
	}

	@Test
	public void optionsMenusOpenAboutSettingsHomeAndTheStore() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.about);
		assertEquals(".AboutUs", started(home));
		shadowOf(home).clickMenuItem(R.id.setting);
		assertEquals(".Settings", started(home));
		shadowOf(home).clickMenuItem(R.id.rate);
		assertEquals(MARKET, started(home));

		ArticleDetail reader = Robolectric.buildActivity(ArticleDetail.class,
				ArticleDetailTest.articles(ArticleDetail.class, 1, 0)).setup().get();
		shadowOf(reader).clickMenuItem(R.id.home);
		assertEquals(".HomeActivity", started(reader));
		shadowOf(reader).clickMenuItem(R.id.rate);
		assertEquals(MARKET, started(reader));

		// AboutUs is only built, to show its setup runs without throwing.
		Robolectric.buildActivity(AboutUs.class).setup();
	}

	@Test
	public void rateFallsBackToTheWebStoreWithoutAStoreApp() {
		// With checkActivities(true), starting an intent that nothing resolves throws, so the
		// store app link fails and the code must fall back; only the web link gets a resolver, a
		// made-up browser entry.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);

		CategoryListActivity list = CategoryListActivityTest.open("All");
		shadowOf(list).clickMenuItem(R.id.rate);
		assertEquals(WEB, started(list));
		BookmarkArticle saved = Robolectric.buildActivity(BookmarkArticle.class,
				ArticleDetailTest.articles(BookmarkArticle.class, 1, 0)).setup().get();
		shadowOf(saved).clickMenuItem(R.id.rate);
		assertEquals(WEB, started(saved));
	}

	@Test
	public void shareAppEntrySendsTheStoreLinkThroughAChooser() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The share entry sits inside the menu, so the menu button is pressed first.
		home.findViewById(R.id.menubutton).performClick();
		home.findViewById(R.id.shareapp).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// ShareApplication wraps the web link in a send intent inside a chooser and finishes
		// itself.
		ShareApplication share = Robolectric.buildActivity(ShareApplication.class, intent).setup().get();
		assertEquals(WEB, ShareTest.shared(shadowOf(share).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(true, share.isFinishing());
	}
}
