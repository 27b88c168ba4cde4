// Stand-in for Google Analytics (play-services-analytics, not served here):
// com.google.android.gms.analytics.Tracker. The app only holds it as a type; it keeps the id of
// the configuration XML it was made from.
package com.google.android.gms.analytics;

public class Tracker {
    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }
}
