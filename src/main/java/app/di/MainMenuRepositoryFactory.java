/*
 * Supplies MainMenuRepository objects to Dagger on request. The five constructor arguments are
 * stored once. On every get the four providers are queried in order, and their results go to
 * DatabaseModule, which returns a fresh MainMenuRepositoryImpl that is checked for null before it
 * is returned. The factory holds no other state.
 */
package app.di;

import com.milafen.database.SdDatabase;

import javax.inject.Provider;

import api.ApiService;
import app.data.MainMenuRepository;
import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobs.JobQueue;

/**
 * Supplies MainMenuRepository through DatabaseModule.provideMainMenuRepository. The provider order must
 * match that method's parameter order.
 */
public final class MainMenuRepositoryFactory implements Factory<MainMenuRepository> {

    /**
     * Types, not names, decide the roles: executorProvider returns the ApiService and
     * preferencesProvider returns the ScheduledTask.
     */
    public MainMenuRepositoryFactory(DatabaseModule module, Provider<SdDatabase> databaseProvider,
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
    public MainMenuRepository get() {
        // Arguments are evaluated left to right, so the database provider runs before the job
        // queue, API and ScheduledTask providers. An exception in any of them aborts the call
        // before the module is reached.
        return
                Preconditions.checkNotNull(
                        module.provideMainMenuRepository(
                                databaseProvider.get(),
                                jobSchedulerProvider.get(),
                                executorProvider.get(),
                                preferencesProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation method that takes the constructor's arguments in the same order.
     */
    public static Factory<MainMenuRepository> create(DatabaseModule module,
                                                   Provider<SdDatabase> databaseProvider,
                                                   Provider<JobQueue> jobSchedulerProvider,
                                                   Provider<ApiService> executorProvider,
                                                   Provider<ScheduledTask> preferencesProvider
    ) {
        return new MainMenuRepositoryFactory(module, databaseProvider, jobSchedulerProvider, executorProvider, preferencesProvider);
    }
}
