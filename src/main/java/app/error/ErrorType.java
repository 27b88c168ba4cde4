/*
 * Enumerates error kinds as selectable options, each with an empty message and a retry flag that
 * is true unless the constant passes false.
 */
package app.error;

import ids.feed.FeedResources;

import options.Option;

public enum ErrorType implements Option {

    FATAL,
    ACTION_INTERRUPTED,
    REQUEST,
    JSON,
    SEND_REQUEST_FAILED(false),
    SOCKET_ERROR(false),
    READ_RESPONSE,
    NO_INTERNET(false),
    NO_WIFI(false),
    HTTP_CODE_NOT_OK,
    WS_ERROR(false),
    WS_JSON_NOT_VALID,
    SEND_ENTITY,
    COMM_RECEIVE_CATALOGS,
    COMM_LOGIN,
    COMM_LOGOUT,
    CACHE_READ_CATALOGS,
    CACHE_WRITE_CATALOGS,
    SIGNED_USER_UPDATE,
    SAVE_USER,
    SESSION_INVALID;

    private final String message;

    private final boolean retryable;

    ErrorType(final String message, final boolean retryable) {
        this.message = message;
        this.retryable = retryable;
    }

    ErrorType() {
        this("", true);
    }

    ErrorType(final boolean retryable) {
        this("", retryable);
    }

    @Override
    public boolean isSelected() {
        // The option's selected state is the retry flag, so constants such as NO_INTERNET or
        // WS_ERROR report false.
        return retryable;
    }

    @Override
    public int getId() {
        // Ids run from 10000 for FATAL to 10020 for SESSION_INVALID, so reordering the constants
        // changes them.
        return 10000 + ordinal();
    }

    @Override
    public int getTitleResId() {
        return FeedResources.ERROR_TITLE_RES;
    }
}
