/*
 * Builds a new CrashlyticsLogger with a fixed tag on each provideCrashlyticsLogger call, under the
 * "crashlytics" qualifier.
 */
package app.di;

import javax.inject.Named;

import util.Logger;
import reporting.CrashlyticsLogger;

public final class CrashlyticsModule {

    @Named("crashlytics")
    Logger provideCrashlyticsLogger() {
        return new CrashlyticsLogger("MilaFenCrashlyticsLogger");
    }
}
