package jobqueue;

import android.content.Context;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;

/**
 * A job of the priority job queue under the names the app's jobs use.
 */
public abstract class BaseJob extends Job {

    protected BaseJob(JobRequestBuilder params) {
        super(params);
    }

    /** Called when the job has been added to the queue. */
    public abstract void onCancel();

    /** Called when the queue gives the job up. */
    protected abstract void onError(int failCount, @Nullable Throwable e);

    public abstract void runJob() throws Throwable;

    protected abstract JobResult onFailure(Throwable e, int failCount, int maxAttempts);

    protected int getRetryCount() {
        return super.getRetryLimit();
    }

    protected Context getContext() {
        return getApplicationContext();
    }

    @Override
    public final void onAdded() {
        onCancel();
    }

    @Override
    public final void onRun() throws Throwable {
        runJob();
    }

    @Override
    protected final void onCancel(int cancelReason, @Nullable Throwable throwable) {
        onError(cancelReason, throwable);
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return onFailure(throwable, runCount, maxRunCount).getConstraint();
    }

    @Override
    protected final int getRetryLimit() {
        return getRetryCount();
    }
}
