/*
 * Extends AppConfig with checks for ads, network use, blocking and limits, delegating most answers
 * to an AppSettingsImpl created per instance. Ad and network checks also require a Play Store
 * install via AppUtils before consulting the settings. Because createConfig builds a new
 * ScheduledTask, each derived config also builds its own settings and component graph.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdsConfig;
import api.ApiService;
import app.utils.AppUtils;
import config.AppConfig;
import app.constants.Limits;
import util.Logger;

import java.util.concurrent.TimeUnit;

/**
 * App configuration backed by {@link AppSettings}.
 */
public class ScheduledTask extends AppConfig {

    private final Context context;
    private final AppSettings settings;

    public ScheduledTask(Context context, int appId, String devicePlatform) {
        super(devicePlatform, "", appId);
        this.context = context;
        settings = AppSettingsImpl.create(context);
    }

    @Override
    @NonNull
    public Logger getSettings() {
        // Returns the settings' logger, which is the crashlytics-qualified one from the component.
        return getSettings2().getLogger();
    }

    private AppSettings getSettings2() {
        return settings;
    }

    @Override
    public AppConfig createConfig(int appId, String devicePlatform, String propertyName) {
        return new ScheduledTask(context, appId, devicePlatform);
    }

    public ApiService getPreferences() {
        return getSettings2().getPreferences();
    }

    public AdsConfig getAdsConfig() {
        return getSettings2().getAdsConfig();
    }

    public long getTimeoutSeconds() {
        // Five minutes expressed in seconds, that is 300.
        return TimeUnit.MINUTES.toSeconds(5);
    }

    public long getMaxCount() {
        return 100L;
    }

    public boolean isReady(Context context) {
        return true;
    }

    public boolean isBlocked(Context context) {
        return getSettings2().isBlocked(context);
    }

    public boolean isAllowedOnNetwork(Context context) {
        // Short-circuits: when the store check fails the settings are not consulted and the result
        // is false.
        return AppUtils.isInstalledFromPlayStore(context, this) &&
                getSettings2().isAllowedOnNetwork(context);
    }

    public boolean isBelowLimit(Context context) {
        // Strict comparison: a code equal to the limit, for example 10 against 10, is not below
        // it.
        return getCode() < Limits.getLimit(context);
    }

    public boolean isCrashReportingEnabled() {
        return getSettings2().isCrashReportingEnabled();
    }

    public boolean isRetryEnabled() {
        return getSettings2().isRetryEnabled();
    }

    public boolean isAdAllowed(Context context) {
        return AppUtils.isInstalledFromPlayStore(context, this) &&
                getSettings2().isAdAllowed(context);
    }

    public boolean isAllowedInContext(Context context) {
        return getSettings2().isAllowedInContext(context);
    }

    @Nullable
    public ScheduledTask resolveFor(@NonNull Context context) {
        // Casts the base class result; null passes through, but any AppConfig that is not a
        // ScheduledTask would throw ClassCastException.
        return (ScheduledTask) super.loadConfig(context);
    }
}
