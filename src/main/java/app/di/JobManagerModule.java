/*
 * Creates a JobQueue whose log output goes through the ScheduledTask's logger. The queue is
 * configured with one to three consumers, a load factor of 6 and a consumer keep-alive of 10.
 */
package app.di;

import android.content.Context;

import app.glide.ScheduledTask;
import jobconfig.JobQueueConfig;
import joblog.JobLogger;
import jobs.JobQueue;

public final class JobManagerModule {

    JobQueue provideJobManager(Context context, ScheduledTask log) {
	// Every logging method writes at error level under the tag JOBS. Only the Throwable overload
	// formats text with args through String.format and appends the throwable. Debug output is
	// reported as enabled whenever the ScheduledTask says debug is on.
	JobLogger aLogger = new JobLogger() {
	        @Override
	        public void debug(String text, Object... args) {
			log.getLogger().e("JOBS", text);
	        }
	
	        @Override
	        public void error(String text, Object... args) {
			log.getLogger().e("JOBS", text);
	        }
	
	        @Override
	        public void verbose(String text, Object... args) {
			log.getLogger().e("JOBS", text);
	        }
	
	        @Override
	        public boolean isDebugEnabled() {
			return log.isDebugEnabled();
	        }
	
	        @Override
	        public void error(Throwable t, String text, Object... args) {
			log.getLogger().e("JOBS", String.format(text, args) + ": " + t);
	        }
	    };	
	JobQueueConfig.Builder builder = new JobQueueConfig.Builder(context).customLogger(aLogger).minConsumerCount(1).maxConsumerCount(3).loadFactor(6).consumerKeepAlive(10);

	return new JobQueue(builder.build());
    }
}
