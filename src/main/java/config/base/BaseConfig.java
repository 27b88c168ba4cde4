package config.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import java.text.NumberFormat;
import java.util.Locale;

import api.ApiService;
import request.RequestConfig;
import util.Logger;

/**
 * The app's configuration: the version code and name it was last saved with, kept in the
 * "APP_CONFIG" preferences, and the services and switches the app reads through it.
 */
public abstract class BaseConfig {

    private static final String PREFS_NAME = "APP_CONFIG";
    private static final String KEY_CODE = "PREFS_CODE";
    private static final String KEY_NAME = "PREFS_NAME";

    /** Whether the installed app is debuggable; read when a config is loaded. */
    private static boolean debuggable;

    private final int code;
    private final String name;

    public BaseConfig(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public static void save(@NonNull Context context, int code, String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putInt(KEY_CODE, code);
        editor.putString(KEY_NAME, name);
        editor.commit();
    }

    /**
     * The saved config; code 0 and an empty name when nothing has been saved yet.
     */
    @NonNull
    public BaseConfig load(@NonNull Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        return createWithEmptyCode(prefs.getInt(KEY_CODE, 0), prefs.getString(KEY_NAME, ""));
    }

    public abstract BaseConfig createWithEmptyCode(int code, String name);

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @NonNull
    public abstract Logger getSettings();

    public Logger getLogger() {
        return getSettings();
    }

    public Logger getTracker() {
        return getSettings();
    }

    public abstract ApiService getPreferences();

    public ApiService getHttpClientFor() {
        return getPreferences();
    }

    /**
     * The news server the API client talks to; its base URL is also where article links point.
     */
    public RequestConfig getConfig() {
        return getPreferences().getConfig();
    }

    /**
     * The site's address (scheme://host[:port]), the server's base URL.
     */
    public String getWebsiteUrl() {
        return getConfig().getBaseUrl();
    }

    public abstract boolean isAllowedInContext(Context context);

    public boolean isAudienceTrackingEnabled(Context context) {
        return isAllowedInContext(context);
    }

    public boolean isDebugEnabled() {
        return debuggable;
    }

    public boolean isLoggingEnabled() {
        return debuggable;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    public NumberFormat getFormat() {
        return NumberFormat.getInstance(getLocale());
    }
}
