package ids.feed;

import com.headsgreen.srbijadanas.R;

/**
 * The title of an error message.
 */
public final class FeedResources {
    public static final int ERROR_TITLE_RES = R.string.error_title;
}
