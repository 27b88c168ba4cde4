/*
 * Supplies fixed answers for every AppSettings switch and returns objects built by a fresh
 * DaggerAppComponent created in the constructor. Because each instance builds its own component,
 * two instances hold separate SdApiClient objects.
 */
package app.glide;

import android.content.Context;

import ads.AdsConfig;
import api.ApiService;
import api.SdApiClient;
import app.di.AppContextModule;
import util.Logger;

/**
 * AppSettings implementation.
 */
public class AppSettingsImpl implements AppSettings {

    private SdApiClient apiService;
    private Logger crashlyticsLogger;
    private Logger crashlyticsReporter;

    private AppSettingsImpl(Context context) {
        AppComponent component = DaggerAppComponent.builder()
                .appModule(new AppContextModule(context))
                .build();

        apiService = component.apiService();
        // Both component accessors read the same DoubleCheck-wrapped provider, so these two fields
        // end up holding the same Logger instance.
        crashlyticsLogger = component.crashlyticsReporter();
        crashlyticsReporter = component.crashlyticsLogger();
    }

    static AppSettings create(Context context) {
        return new AppSettingsImpl(context);
    }

    @Override
    public boolean isCrashReportingEnabled() {
        return false;
    }

    @Override
    public Logger getLogger() {
        return crashlyticsLogger;
    }

    @Override
    public boolean isRetryEnabled() {
        return true;
    }

    @Override
    public boolean isAdAllowed(Context context) {
        return true;
    }

    @Override
    public boolean isAllowedInContext(Context context) {
        return true;
    }

    @Override
    public boolean isAllowedOnNetwork(Context context) {
        return true;
    }

    @Override
    public AdsConfig getAdsConfig() {
        // The same client object serves as AdsConfig here and as ApiService in getPreferences, so
        // SdApiClient must implement both types.
        return apiService;
    }

    @Override
    public boolean isBlocked(Context context) {
        return false;
    }

    @Override
    public ApiService getPreferences() {
        return apiService;
    }
}
