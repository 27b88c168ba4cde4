package ids.feed;

import com.headsgreen.srbijadanas.R;

/**
 * Strings of the screen delegate: permission toasts, drawer toggle descriptions, message title.
 */
public final class StringIds {
    public static final int storagePermissionDenied = R.string.storage_permission_denied;
    public static final int locationPermissionDenied = R.string.location_permission_denied;
    public static final int drawerOpen = R.string.drawer_open;
    public static final int drawerClose = R.string.drawer_close;
    public static final int dialogTitle = R.string.dlg_title_info;
}
