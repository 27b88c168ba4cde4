/*
 * Dagger factory that hands out the Context stored in an AppContextModule. If getContext returns
 * null, it fails with a NullPointerException carrying the message below.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {

    private final AppContextModule module;
    public AppContextFactory(AppContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Returns the same module-held Context on every call. The null check runs each time, so a
        // missing context fails at injection rather than later.
        return Preconditions.checkNotNull(
            module.getContext(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
    
    public static Factory<Context> create(AppContextModule module) {
        return new AppContextFactory(module);
    }
}
