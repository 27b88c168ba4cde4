/*
 * Supplies the module's BrowserActivity through Dagger's Factory interface, asking the module on
 * every get and throwing a NullPointerException when it returns null.
 */
package app.di;

import com.milafen.features.webview.BrowserActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowserActivityFactory implements Factory<BrowserActivity> {

    private final ActivityModule module;

    public BrowserActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    @Override
    public BrowserActivity get() {
        // Yields the same object as the AppCompatActivity factory, since the module returns one
        // field for both.
        return Preconditions.checkNotNull(module.getBrowserActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BrowserActivity> create(final ActivityModule module) {
        return new BrowserActivityFactory(module);
    }
}
