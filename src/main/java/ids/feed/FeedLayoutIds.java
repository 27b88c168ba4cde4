/*
 * Holds one public static integer constant, feedLayoutId, with a fixed value.
 */
package ids.feed;

public final class FeedLayoutIds {
    public static final int feedLayoutId = 2131099826;
}
