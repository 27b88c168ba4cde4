/*
 * Dagger factory for ZodiacRepository. It holds a DatabaseModule and providers for the database,
 * job queue, API service and ScheduledTask. On each get it resolves them all and calls the module,
 * which returns a new ZodiacRepositoryImpl; nothing is cached between calls.
 */
package app.di;

import com.milafen.database.SdDatabase;

import javax.inject.Provider;

import api.ApiService;
import app.data.ZodiacRepository;
import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobs.JobQueue;

/**
 * Supplies ZodiacRepository through DatabaseModule.provideZodiacRepository. The provider order must
 * match that method's parameter order.
 */
public final class ZodiacRepositoryFactory implements Factory<ZodiacRepository> {

    /**
     * Despite their names, executorProvider provides the ApiService and preferencesProvider
     * provides the ScheduledTask, matching the third and fourth parameters of
     * provideZodiacRepository.
     */
    public ZodiacRepositoryFactory(DatabaseModule module, Provider<SdDatabase> databaseProvider,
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
    public ZodiacRepository get() {
        // The four provider lookups happen in argument order before the module runs. The returned
        // repository goes through a null check that throws a NullPointerException with the message
        // below.
        return
            Preconditions.checkNotNull(module.provideZodiacRepository(
                databaseProvider.get(),
                jobSchedulerProvider.get(),
                executorProvider.get(),
                preferencesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation method, equivalent to calling the constructor with the same arguments.
     */
    public static Factory<ZodiacRepository> create(DatabaseModule module,
                                                            Provider<SdDatabase> databaseProvider,
                                                            Provider<JobQueue> jobSchedulerProvider,
                                                            Provider<ApiService> executorProvider,
                                                            Provider<ScheduledTask> preferencesProvider
    ) {
        return new ZodiacRepositoryFactory(module, databaseProvider, jobSchedulerProvider, executorProvider, preferencesProvider);
    }
}
