/*
 * Holds one BrowserActivity from construction and hands that same object out both as itself and as
 * an AppCompatActivity for the two factories.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;

import com.milafen.features.webview.BrowserActivity;

public final class ActivityModule {

    private final BrowserActivity activity;

    public ActivityModule(final BrowserActivity activity) {
        this.activity = activity;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public BrowserActivity getBrowserActivity() {
        return activity;
    }
}
