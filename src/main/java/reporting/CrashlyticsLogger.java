package reporting;

import android.util.Log;

import util.Logger;

/**
 * Writes the app's log lines to the system log under one tag, each message prefixed with the tag
 * of its caller. Lines marked for the crash report are written at the higher level.
 */
public class CrashlyticsLogger implements Logger {

    private final String tag;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String callerTag, String message, boolean report) {
        Log.println(report ? Log.WARN : Log.DEBUG, tag, callerTag + ": " + message);
    }
}
