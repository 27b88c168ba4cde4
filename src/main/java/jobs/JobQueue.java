package jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import jobqueue.JobScheduler;

/**
 * The app's job manager: jobs scheduled here are added to the queue in the background.
 */
public class JobQueue extends JobManager implements JobScheduler {

    public JobQueue(Configuration configuration) {
        super(configuration);
    }

    @Override
    public void schedule(Job job) {
        addJobInBackground(job);
    }
}
