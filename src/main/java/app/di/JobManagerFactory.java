/*
 * Dagger factory that supplies a JobQueue by passing a Context and a ScheduledTask from its
 * providers to JobManagerModule.provideJobManager.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobs.JobQueue;

public final class JobManagerFactory implements Factory<JobQueue> {

    /**
     * loggerProvider supplies a ScheduledTask, which the module uses both as the source of its
     * logger and for its debug flag.
     */
    public JobManagerFactory(JobManagerModule module, Provider<Context> contextProvider, Provider<ScheduledTask> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }
   
    private final JobManagerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ScheduledTask> loggerProvider;

    @Override
    public JobQueue get() {
	// Every call creates a new JobQueue with its own configuration, because the module builds one
	// per invocation. A null result is rejected with a NullPointerException.
	return
		Preconditions.checkNotNull(
			module.provideJobManager(
					contextProvider.get(),
					loggerProvider.get()
		),
	"Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JobQueue>
		create(JobManagerModule module,
		Provider<Context> contextProvider,
		Provider<ScheduledTask> loggerProvider) {
        return new JobManagerFactory(module, contextProvider, loggerProvider);
    }
}
