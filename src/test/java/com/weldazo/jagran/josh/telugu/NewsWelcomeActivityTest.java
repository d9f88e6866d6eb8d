/*
 * Tests the splash screen: after a delay it starts home exactly once with a fade-in transition and
 * finishes, and home's top menu stays hidden until the menu button is pressed. The tests wait with
 * real sleeps and never advance the main looper, so they pass only if the splash's delay runs on
 * wall-clock time.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsWelcomeActivityTest {

	@Test
	public void splashOpensHomeAfterItsWait() throws Exception {
		ActivityController<NewsWelcomeActivity> splash = Robolectric.buildActivity(NewsWelcomeActivity.class).setup();
		ShadowActivity shadow = shadowOf(splash.get());
		assertNotNull(shadow.getContentView());
		// Polls every 100 ms for up to ten seconds for the started activity instead of sleeping a
		// fixed time.
		long deadline = System.currentTimeMillis() + 10000;
		Intent next = null;
		while (next == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
			next = shadow.getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		assertEquals(R.anim.fadein, shadow.getPendingTransitionEnterAnimationResourceId());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		assertNotNull(home.findViewById(R.id.cat_telangana));
		assertEquals(View.GONE, home.findViewById(R.id.menu_top).getVisibility());
		home.findViewById(R.id.menubutton).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.menu_top).getVisibility());
	}

	@Test
	public void aLeftOrRecreatedSplashOpensHomeOnce() throws Exception {
		// Backing out of one splash and recreating another must still yield exactly one start of
		// home within 3.5 seconds: one intent, then none.
		Robolectric.buildActivity(NewsWelcomeActivity.class).setup().get().onBackPressed();
		ShadowActivity shadow = shadowOf(Robolectric.buildActivity(NewsWelcomeActivity.class).setup().recreate().get());
		Thread.sleep(3500);
		assertNotNull(shadow.getNextStartedActivity());
		assertNull(shadow.getNextStartedActivity());
	}
}
