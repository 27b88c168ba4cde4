package callbacks;

/**
 * What ActivityDelegate reports a permission or settings request's outcome to; the host activity
 * implements it. Request codes: 111 storage, 200 location, 220 the settings screen.
 */
public interface NavigationCallbacks {
    void onRequestAccepted(int requestCode);

    void onRequestRejected(int requestCode);
}
