// Stand-in for the Gemius SDK (not served here): com.gemius.sdk.Config, the SDK-wide settings.
// It keeps the values it is given; the stand-in events read them.
package com.gemius.sdk;

public final class Config {
    private static String appName;
    private static String appVersion;
    private static boolean loggingEnabled;

    private Config() {
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
