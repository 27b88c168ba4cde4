package app.constants;

import android.content.Context;

import version.AppVersion;

public class Limits {
    /**
     * Not final, so any code can change this shared limit at runtime.
     */
    public static int maxItems = 1000;

    /**
     * The version name of the installed app.
     */
    public static String getAppVersion(Context context) {
        return AppVersion.getVersionName(context);
    }

    /**
     * The version code of the installed app. A config saved with a lower code was saved by an
     * older version.
     */
    public static int getLimit(Context context) {
        return AppVersion.getVersionCode(context);
    }

}
