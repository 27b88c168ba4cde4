/*
 * Wires the object graph by hand: a Builder gathers three modules, then initialize chains
 * factories so the context feeds the request config, and the context, logger and config feed the
 * API client. Each provider is wrapped in DoubleCheck, which memoizes the first result, so every
 * accessor returns one shared instance per component.
 */
package app.glide;

import android.content.Context;

import api.SdApiClient;
import app.di.AppContextFactory;
import app.di.AppContextModule;
import app.di.CrashlyticsLoggerFactory;
import app.di.CrashlyticsModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import request.RequestConfig;
import util.Logger;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;

    private Provider<Logger> crashlyticsLoggerProvider;

    private Provider<RequestConfig> configProvider;

    private Provider<SdApiClient> serviceProvider;

    /**
     * Order matters: each later provider takes earlier fields as arguments, so moving a line above
     * one it depends on would pass null into that factory.
     */
    private void initialize(final Builder builder) {
        this.contextProvider = DoubleCheck.provider(AppContextFactory.create(builder.appModule));
        this.crashlyticsLoggerProvider = DoubleCheck.provider(CrashlyticsLoggerFactory.create(builder.utilsModule));
        this.configProvider = DoubleCheck.provider(ServerConfigFactory.create(builder.providersModule, this.contextProvider));
        this.serviceProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.providersModule, this.contextProvider, this.crashlyticsLoggerProvider, this.configProvider));
    }

    private DaggerAppComponent(final Builder builder) {
        initialize(builder);
    }


    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Logger crashlyticsLogger() {
        return crashlyticsLoggerProvider.get();
    }

    /**
     * Reads the same provider as crashlyticsLogger, so both accessors return the identical Logger.
     */
    @Override
    public Logger crashlyticsReporter() {
        return crashlyticsLoggerProvider.get();
    }

    @Override
    public SdApiClient apiService() {
        return serviceProvider.get();
    }

    public static final class Builder {
        private AppContextModule appModule;

        private CrashlyticsModule utilsModule;

        private ProvidersModule providersModule;

        private Builder() {
        }

        /**
         * A missing AppContextModule fails fast because the context has no default; the other two
         * modules are created with no-arg constructors when unset.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
            }
            if (utilsModule == null) {
                this.utilsModule = new CrashlyticsModule();
            }
            if (providersModule == null) {
                this.providersModule = new ProvidersModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(final AppContextModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
