/*
 * Dagger factory that asks ProvidersModule for a RequestConfig using the context from its
 * provider. It caches nothing, so every get() rebuilds the config; DaggerAppComponent wraps it in
 * DoubleCheck to keep one.
 */
package app.glide;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import request.RequestConfig;

import javax.inject.Provider;

public final class ServerConfigFactory implements Factory<RequestConfig> {
    private final ProvidersModule module;

    private final Provider<Context> contextProvider;

    public ServerConfigFactory(final ProvidersModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public RequestConfig get() {
        // A null config from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideServerConfig(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RequestConfig> create(final ProvidersModule module, final Provider<Context> contextProvider) {
        return new ServerConfigFactory(module, contextProvider);
    }
}
