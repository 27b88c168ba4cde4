package app.di;

import com.milafen.features.webview.BrowserActivity;

import q7.b_2;
import q7.c_2;

public final class BrowserActivityFactory implements b_2<BrowserActivity> {

    private final ActivityModule module;

    public BrowserActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    @Override
    public BrowserActivity get() {
        // Returns the same instance as ActivityFactory, typed as BrowserActivity, because both
        // read the one activity in ActivityModule.
        return c_2.b(module.getBrowserActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<BrowserActivity> create(final ActivityModule module) {
        return new BrowserActivityFactory(module);
    }
}
