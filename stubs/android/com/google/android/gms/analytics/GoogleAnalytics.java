/*
 * Stand-in for Google Analytics (no analytics service here): hands out trackers that keep what they
 * are sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker from a tracker configuration resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
