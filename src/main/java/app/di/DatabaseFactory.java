/*
 * Dagger factory that takes the Context from its provider and passes it to
 * DatabaseModule.provideDatabase, which builds the Room database named sd-database.
 */
package app.di;

import android.content.Context;

import com.milafen.database.SdDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<SdDatabase> {

    public DatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    private final DatabaseModule module;
    private final Provider<Context> contextProvider;

    @Override
    public SdDatabase get() {
	// Each get calls the module again, and provideDatabase builds a new SdDatabase each time. The
	// context provider is also read on every call, and a null database raises a
	// NullPointerException.
	return
		Preconditions
			.checkNotNull(
			        module.provideDatabase(
                                        contextProvider.get()),
                                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SdDatabase> create(DatabaseModule module, Provider<Context> contextProvider) {
         return new DatabaseFactory(module, contextProvider);
    }
}
