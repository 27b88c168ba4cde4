/*
 * Contract for app-wide switches and shared objects: crash reporting and retry flags,
 * context-dependent ad, network and block checks, and accessors for the logger, ads config and
 * preferences.
 */
package app.glide;

import android.content.Context;

import ads.AdsConfig;
import api.ApiService;
import util.Logger;

interface AppSettings {
    boolean isCrashReportingEnabled();

    Logger getLogger();

    boolean isRetryEnabled();

    boolean isAdAllowed(Context context);

    boolean isAllowedInContext(Context context);

    boolean isAllowedOnNetwork(Context context);

    AdsConfig getAdsConfig();

    boolean isBlocked(Context context);

    ApiService getPreferences();
}
