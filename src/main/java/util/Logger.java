package util;

import logging.SdLogger;

/**
 * Writes the app's log lines. report marks a line that also goes to the crash report, not only to
 * the log.
 */
public interface Logger extends SdLogger {
    void log(String tag, String message, boolean report);

    default void log(String tag, String message) {
        log(tag, message, false);
    }

    default void logException(String tag, String message, Exception e) {
        log(tag, message + ": " + e, true);
    }

    @Override
    default void debug(String tag, String message) {
        log(tag, message, false);
    }

    @Override
    default void info(String tag, String message) {
        log(tag, message, false);
    }

    @Override
    default void error(String tag, String message, Exception e) {
        logException(tag, message, e);
    }

    /** An error without an exception. */
    default void e(String tag, String message) {
        log(tag, message, true);
    }

    /** An event worth counting, such as the time a screen took to refresh. */
    default void logEvent(String tag, String message) {
        log(tag, message, false);
    }
}
