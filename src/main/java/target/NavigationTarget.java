package target;

import com.google.android.gms.analytics.Tracker;

/**
 * The analytics tracker an opened article reports its page views to. AppComponentImpl hands one
 * out only while a tracker exists (getTracker() may be null without Google Play services).
 */
public final class NavigationTarget {
    private final Tracker tracker;

    public NavigationTarget(Tracker tracker) {
        this.tracker = tracker;
    }
}
