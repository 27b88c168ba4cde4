/*
 * Dagger factory that builds an ArticleRepository on demand. It pulls a database, job queue, API
 * service and ScheduledTask from their providers and passes them to the module. The factory keeps
 * no instance, so each get call asks every provider again and receives a fresh repository from the
 * module.
 */
package app.di;

import com.milafen.database.SdDatabase;

import javax.inject.Provider;

import api.ApiService;
import app.data.ArticleRepository;
import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobs.JobQueue;

/**
 * Supplies ArticleRepository through DatabaseModule.provideArticleRepository. The provider order must match
 * that method's parameters.
 */
public final class ArticleRepositoryFactory implements Factory<ArticleRepository> {

    public ArticleRepositoryFactory(
            DatabaseModule module, Provider<SdDatabase> databaseProvider,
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
    public ArticleRepository get() {
        // Arguments are evaluated left to right, so the providers are called in the order
        // database, job queue, API, ScheduledTask. A null result from the module ends in a
        // NullPointerException with the message below.
        return
            Preconditions.checkNotNull(module.provideArticleRepository(
                databaseProvider.get(),
                jobSchedulerProvider.get(),
                executorProvider.get(),
                preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point with the same arguments as the constructor; it only returns a new
     * factory.
     */
    public static Factory<ArticleRepository> create(
            DatabaseModule module,
            Provider<SdDatabase> databaseProvider,
            Provider<JobQueue> jobSchedulerProvider,
            Provider<ApiService> executorProvider,
            Provider<ScheduledTask> preferencesProvider
    ) {
        return new ArticleRepositoryFactory(module, databaseProvider, jobSchedulerProvider, executorProvider, preferencesProvider);
    }
}
