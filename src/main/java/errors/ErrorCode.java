package errors;

import ids.feed.FeedResources;

import options.Option;

/**
 * Errors of the app's own checks. Ids follow declaration order from 20000, apart from the ids of
 * {@link app.error.ErrorType}; none of these errors goes away when retried.
 */
public enum ErrorCode implements Option {

    KILL_SWITCH,
    ARTICLE_ID_NOT_PROVIDED;

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int getId() {
        return 20000 + ordinal();
    }

    @Override
    public int getTitleResId() {
        return FeedResources.ERROR_TITLE_RES;
    }
}
