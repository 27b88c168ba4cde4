/*
 * Holds one public static integer constant, toolbarLayoutId, with a fixed value.
 */
package ids.feed;

public final class ToolbarIds {
    public static final int toolbarLayoutId = 2131165321;
}
