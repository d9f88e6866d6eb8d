/*
 * Tests push messaging through the GCM library against the stub server. Home registers and the id
 * is posted; an id stored locally but unknown to the server is posted again; unregistering posts
 * that and clears the id. Received messages become notifications that open the splash or
 * NewScreen. The library hands its work to GCMIntentService by starting it, and runService takes
 * that started intent and runs the service by hand, because Robolectric only records started
 * services.
 */
package com.weldazo.jagran.josh.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The rule's server also records each post and the ids it holds, which the assertions read.
	 */
	@Rule
	public TestFeeds server = new TestFeeds();
	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	/** Runs the GCMIntentService on the next intent started for it. */
	void runService() {
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), intent.getComponent().getClassName());
		// startCommand hands the intent to the service; the work runs on the service's own thread,
		// so callers wait on its effects afterwards.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void homeRegistersAndTheIdReachesTheServer() throws Exception {
		Robolectric.buildActivity(HomeActivity.class).setup();
		runService();
		// The library's registered-on-server flag is set once the post succeeds; exactly one
		// "register" post carrying the new id is expected.
		TestFeeds.waitFor(() -> GCMRegistrar.isRegisteredOnServer(app));
		String regId = GCMRegistrar.getRegistrationId(app);
		assertEquals("[register " + regId + "]", server.server.getPosts().toString());
		assertTrue(server.server.getRegisteredIds().contains(regId));
	}

	@Test
	public void anIdTheServerLacksIsSentAgainAndUnregisteringTellsIt() throws Exception {
		// Seeding the library's preferences with an id skips registration, so no service run is
		// needed; home must still post the id because the server has not seen it.
		app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit().putString("regId", "id-1").commit();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestFeeds.waitFor(() -> GCMRegistrar.isRegisteredOnServer(app));
		assertTrue(server.server.getRegisteredIds().contains("id-1"));

		// unregisterGCM starts the service asynchronously, hence the wait for a pending start
		// before runService; afterwards the server has both posts and the stored id is empty.
		home.unregisterGCM(home);
		TestFeeds.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		runService();
		TestFeeds.waitFor(() -> !GCMRegistrar.isRegisteredOnServer(app));
		assertEquals("[register id-1, unregister id-1]", server.server.getPosts().toString());
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}

	/**
	 * The broadcast reaches the receiver only when the main looper is idled, and that receiver
	 * starts the service. The notification is posted with id 0 and cancelled here, so the next
	 * call waits for a new one instead of finding this one.
	 */
	Notification receive(String type) throws Exception {
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Exam news")
				.putExtra("type", type).putExtra("data", "Results are out");
		app.sendBroadcast(message);
		shadowOf(Looper.getMainLooper()).idle();
		runService();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// the service handles its intent on its own thread
		TestFeeds.waitFor(() -> shadowOf(manager).getNotification(0) != null);
		Notification posted = shadowOf(manager).getNotification(0);
		manager.cancel(0);
		return posted;
	}

	@Test
	public void messagesPostNotificationsOpeningTheSplashOrNewScreen() throws Exception {
		// Type "launch" opens the splash, while "news" and a missing type both open NewScreen.
		Notification launch = receive("launch");
		Intent splash = shadowOf(launch.contentIntent).getSavedIntent();
		assertEquals(NewsWelcomeActivity.class.getName(), splash.getComponent().getClassName());

		Notification news = receive("news");
		assertEquals(NewScreen.class.getName(),
				shadowOf(receive(null).contentIntent).getSavedIntent().getComponent().getClassName());
		Intent open = shadowOf(news.contentIntent).getSavedIntent();
		// The message is sent as HTML: the title in bold, two breaks, then the data; NewScreen
		// shows it as plain text in a dialog, and the neutral button opens the splash without
		// finishing the screen.
		assertEquals("<b>Exam news</b><br><br>Results are out", open.getStringExtra("msg"));
		NewScreen screen = Robolectric.buildActivity(NewScreen.class, open).setup().get();
		assertEquals("Exam news\n\nResults are out",
				shadowOf(BookmarkTest.latestDialog()).getMessage().toString());
		BookmarkTest.clickDialog(android.content.DialogInterface.BUTTON_NEUTRAL);
		assertEquals(NewsWelcomeActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertFalse(screen.isFinishing());
	}
}
