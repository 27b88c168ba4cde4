package jobqueue;

import com.birbit.android.jobqueue.Job;

/**
 * Takes jobs to run in the background.
 */
public interface JobScheduler {

    void schedule(Job job);
}
