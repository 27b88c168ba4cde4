package launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Opens another installed app by its package name.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /**
     * Starts the package's launcher activity in a new task; throws ActivityNotFoundException when
     * the package is not installed or has nothing to launch.
     */
    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new ActivityNotFoundException("No launch intent for " + packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
