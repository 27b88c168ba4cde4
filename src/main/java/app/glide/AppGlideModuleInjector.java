/*
 * Performs field injection by writing the ApiService straight into AppGlideModule's
 * package-visible field.
 */
package app.glide;

import api.ApiService;

public final class AppGlideModuleInjector {
    public static void injectPreferences(AppGlideModule instance, ApiService preferences) {
        instance.preferences = preferences;
    }
}
