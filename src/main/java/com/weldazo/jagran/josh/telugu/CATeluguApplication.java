/*
 * Hands out analytics trackers lazily: the first request for a TrackerName creates one for
 * PROPERTY_ID and caches it, and later requests get that same instance. getTracker is synchronized
 * because every caller shares the plain HashMap.
 */
package com.weldazo.jagran.josh.telugu;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The app, keeping one analytics tracker per tracker name.
 */
public class CATeluguApplication extends Application {

	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName trackerId) {
		Tracker tracker = mTrackers.get(trackerId);
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
			mTrackers.put(trackerId, tracker);
		}
		return tracker;
	}
}
