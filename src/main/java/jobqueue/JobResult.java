package jobqueue;

import com.birbit.android.jobqueue.RetryConstraint;

/**
 * What the queue does with a job that threw: run it again after a delay, or give it up.
 */
public final class JobResult {

    public static final JobResult FAILURE = new JobResult(RetryConstraint.CANCEL);

    private final RetryConstraint constraint;

    private JobResult(RetryConstraint constraint) {
        this.constraint = constraint;
    }

    /**
     * Runs the job again; the delay doubles with every failed run, starting from initialDelayMs.
     */
    public static JobResult retryAfter(int failCount, long initialDelayMs) {
        return new JobResult(RetryConstraint.createExponentialBackoff(failCount, initialDelayMs));
    }

    RetryConstraint getConstraint() {
        return constraint;
    }
}
