/*
 * Creates WeatherForecastRepository instances for injection by combining one DatabaseModule with
 * providers of the database, job queue, API service and ScheduledTask. Each get resolves all four
 * providers and lets the module construct a new WeatherForecastRepositoryImpl. The result is
 * checked for null and not stored, so each request receives a separate repository.
 */
package app.di;

import com.milafen.database.SdDatabase;

import javax.inject.Provider;

import api.ApiService;
import app.data.WeatherForecastRepository;
import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobs.JobQueue;

/**
 * Supplies WeatherForecastRepository through DatabaseModule.provideWeatherForecastRepository. The provider order
 * must match that method's parameter order.
 */
public final class WeatherForecastRepositoryFactory implements Factory<WeatherForecastRepository> {

    /**
     * The ApiService arrives through executorProvider and the ScheduledTask through
     * preferencesProvider; keep that pairing when passing providers in.
     */
    public WeatherForecastRepositoryFactory(DatabaseModule module, Provider<SdDatabase> databaseProvider,
                            Provider<JobQueue> jobSchedulerProvider,
                            Provider<ApiService> executorProvider,
                            Provider<ScheduledTask> preferencesProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
    }

    private final DatabaseModule module;
    private final Provider<SdDatabase> databaseProvider;
    private final Provider<JobQueue> jobSchedulerProvider;
    private final Provider<ApiService> executorProvider;
    private final Provider<ScheduledTask> preferencesProvider;

    @Override
    public WeatherForecastRepository get() {
        // A null return from the module becomes a NullPointerException carrying the message below,
        // so a broken binding fails at injection time rather than when the repository is first
        // used.
        return
            Preconditions.checkNotNull(module.provideWeatherForecastRepository(
                databaseProvider.get(),
                jobSchedulerProvider.get(),
                executorProvider.get(),
                preferencesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory holding the given module and providers.
     */
    public static Factory<WeatherForecastRepository> create(DatabaseModule module,
                                                   Provider<SdDatabase> databaseProvider,
                                                   Provider<JobQueue> jobSchedulerProvider,
                                                   Provider<ApiService> executorProvider,
                                                   Provider<ScheduledTask> preferencesProvider
        ) {
        return new WeatherForecastRepositoryFactory(module, databaseProvider, jobSchedulerProvider, executorProvider, preferencesProvider);
    }
}
