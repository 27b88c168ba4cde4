// Stand-in for Google Analytics (play-services-analytics, not served here):
// com.google.android.gms.analytics.GoogleAnalytics. One instance per process; newTracker hands out
// a Tracker for the given tracker configuration XML. Nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
