/*
 * Dagger factory that builds an SdApiClient by pulling a Context, a Logger and a RequestConfig
 * from its three providers and passing them to ProvidersModule.provideApiService. It holds no
 * cache, so each get() yields whatever the module returns for that call; DaggerAppComponent wraps
 * it in DoubleCheck to reuse one instance.
 */
package app.glide;

import android.content.Context;

import api.SdApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import request.RequestConfig;
import util.Logger;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<SdApiClient> {
    private final ProvidersModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<RequestConfig> configProvider;

    public ApiServiceFactory(final ProvidersModule module, final Provider<Context> contextProvider, final Provider<Logger> loggerProvider, final Provider<RequestConfig> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public SdApiClient get() {
        // Providers are read in argument order on every call; a null result from the module is
        // turned into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideApiService(contextProvider.get(), loggerProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SdApiClient> create(final ProvidersModule module, final Provider<Context> contextProvider, final Provider<Logger> loggerProvider, final Provider<RequestConfig> configProvider) {
        return new ApiServiceFactory(module, contextProvider, loggerProvider, configProvider);
    }
}
