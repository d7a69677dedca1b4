/*
 * Application that hands out one Google Analytics tracker per TrackerType, creating each one the
 * first time it is requested.
 */
package fr.valsazo.android.application;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApp extends Application {

	// One tracker per tracker type, created on first request
	private HashMap trackers = new HashMap();

	/**
	 * Synchronized so concurrent first calls create only one tracker per key. Every key gets a
	 * tracker from the same global_tracker configuration.
	 */
	public synchronized Tracker getTracker(TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {

			Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);

			trackers.put(trackerId, t);
		}
		return (Tracker) trackers.get(trackerId);
	}

}
