/*
 * Dagger factory for CommentRepository. It stores the module and four providers, and each get call
 * resolves all four and hands them to the module, which returns a new CommentRepositoryImpl.
 */
package app.di;

import com.milafen.database.SdDatabase;

import javax.inject.Provider;

import api.ApiService;
import app.data.CommentRepository;
import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobs.JobQueue;

/**
 * Supplies CommentRepository through DatabaseModule.provideCommentRepository.
 */
public final class CommentRepositoryFactory implements Factory<CommentRepository> {

    /**
     * The field names do not match the types they hold: executorProvider supplies the ApiService
     * and preferencesProvider supplies the ScheduledTask.
     */
    public CommentRepositoryFactory(DatabaseModule module, Provider<SdDatabase> databaseProvider,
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
    public CommentRepository get() {
	// Nothing is cached, so two injections give two repositories. The non-null check turns a null
	// from the module into a NullPointerException at this point.
	return
		Preconditions.checkNotNull(
			module.provideCommentRepository(
					databaseProvider.get(),
					jobSchedulerProvider.get(),
					executorProvider.get(),
			                preferencesProvider.get()),
			"Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory holding these arguments unchanged.
     */
    public static Factory<CommentRepository> create(DatabaseModule module,
		Provider<SdDatabase> databaseProvider,
		Provider<JobQueue> jobSchedulerProvider,
		Provider<ApiService> executorProvider,
		Provider<ScheduledTask> preferencesProvider
     ) {
         return new CommentRepositoryFactory(module, databaseProvider, jobSchedulerProvider, executorProvider, preferencesProvider);
    }
}
