/*
 * Builds GeneralRepository instances for Dagger. The constructor stores a DatabaseModule and four
 * providers. get resolves the providers in declaration order, passes the results to the module,
 * and checks that the returned repository is not null before handing it out. No instance is
 * remembered between calls.
 */
package app.di;

import com.milafen.database.SdDatabase;

import javax.inject.Provider;

import api.ApiService;
import app.data.GeneralRepository;
import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobs.JobQueue;

/**
 * Supplies GeneralRepository through DatabaseModule.provideGeneralRepository. The provider order must
 * match that method's parameters.
 */
public final class GeneralRepositoryFactory implements Factory<GeneralRepository> {

    /**
     * Parameter names here do not describe their types: executorProvider yields the ApiService and
     * preferencesProvider yields the ScheduledTask, so match arguments by type when wiring.
     */
    public GeneralRepositoryFactory(DatabaseModule module, Provider<SdDatabase> databaseProvider,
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
    public GeneralRepository get() {
        // If any provider throws, the exception passes through and no repository is created. If
        // the module returns null, Preconditions raises a NullPointerException with the message
        // below.
        return
            Preconditions.checkNotNull(module.provideGeneralRepository(databaseProvider.get(),
                jobSchedulerProvider.get(),
                executorProvider.get(),
                preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory method equivalent to the constructor, taking its arguments in the same order.
     */
    public static Factory<GeneralRepository> create(DatabaseModule module,
                                                  Provider<SdDatabase> databaseProvider,
                                                  Provider<JobQueue> jobSchedulerProvider,
                                                  Provider<ApiService> executorProvider,
                                                  Provider<ScheduledTask> preferencesProvider
    ) {
        return new GeneralRepositoryFactory(module, databaseProvider, jobSchedulerProvider, executorProvider, preferencesProvider);
    }
}
