package base;

import android.content.Context;

import com.talbero.klar_reporting.DmgException;

import injection.AppComponent;

/**
 * Reports an error that the app recovered from.
 */
public interface ErrorReporter {

    void report(Context app, AppComponent component, DmgException exception, String message, boolean isNonFatal);
}
