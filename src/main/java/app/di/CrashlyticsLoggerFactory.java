/*
 * Dagger factory that asks its module for a util.Logger on each get call and rejects a null result
 * with a NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import util.Logger;

public final class CrashlyticsLoggerFactory implements Factory<Logger> {

    public CrashlyticsLoggerFactory(CrashlyticsModule module) {
        this.module = module;
    }

    private final CrashlyticsModule module;
    @Override
    public Logger get() {
	return
		Preconditions
			.checkNotNull(
			        module.provideCrashlyticsLogger(),
                                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor that returns a new factory for the given module.
     */
    public static Factory<Logger> create(CrashlyticsModule module) {
         return new CrashlyticsLoggerFactory(module);
    }
}
