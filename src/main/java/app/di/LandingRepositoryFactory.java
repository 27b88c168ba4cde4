/*
 * Dagger factory that produces LandingRepository objects. It keeps a DatabaseModule plus providers
 * for the database, job queue, API service and ScheduledTask. Each get call pulls one value from
 * every provider and passes them on, so the module's provideLandingRepository decides the concrete
 * type, here LandingRepositoryImpl.
 */
package app.di;

import com.milafen.database.SdDatabase;

import javax.inject.Provider;

import api.ApiService;
import app.data.LandingRepository;
import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobs.JobQueue;

/**
 * Supplies LandingRepository through DatabaseModule.provideLandingRepository. The argument order must
 * match that method's parameters.
 */
public final class LandingRepositoryFactory implements Factory<LandingRepository> {

    /**
     * executorProvider carries the ApiService and preferencesProvider carries the ScheduledTask,
     * whatever their names suggest.
     */
    public LandingRepositoryFactory(DatabaseModule module, Provider<SdDatabase> databaseProvider,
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
    public LandingRepository get() {
        // Nothing is cached here: two get calls produce two repositories, and each call triggers
        // four provider lookups. A null from the module raises a NullPointerException with the
        // text below instead of being injected.
        return
            Preconditions.checkNotNull(
                    module.provideLandingRepository(
                            databaseProvider.get(),
                            jobSchedulerProvider.get(),
                            executorProvider.get(),
                            preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory built from the same five arguments.
     */
    public static Factory<LandingRepository> create(DatabaseModule module,
                                                    Provider<SdDatabase> databaseProvider,
                                                    Provider<JobQueue> jobSchedulerProvider,
                                                    Provider<ApiService> executorProvider,
                                                    Provider<ScheduledTask> preferencesProvider
    ) {
        return new LandingRepositoryFactory(module, databaseProvider, jobSchedulerProvider, executorProvider, preferencesProvider);
    }
}
