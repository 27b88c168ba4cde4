package ids.feed;

import com.headsgreen.srbijadanas.R;

/**
 * View ids of the list screens, view tag keys, and the ids of the message dialog and the
 * permission request actions.
 */
public final class Ids {
    public static final int title = R.id.title;
    public static final int list = R.id.list;
    public static final int clear = R.id.clear;
    public static final int search = R.id.search;
    public static final int firstItemTag = R.id.tag_first_item;
    public static final int secondItemTag = R.id.tag_second_item;
    public static final int dialogId = R.id.dlg_message;
    public static final int storagePermissionAction = R.id.action_storage_permission;
    public static final int locationPermissionAction = R.id.action_location_permission;
}
