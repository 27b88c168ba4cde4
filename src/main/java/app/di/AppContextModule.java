/*
 * Holds one Context given at construction and returns it unchanged through getContext for
 * injection.
 */
package app.di;

import android.content.Context;

public final class AppContextModule {

    private final Context context;

    public AppContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
