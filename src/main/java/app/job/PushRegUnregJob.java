/*
 * Queues a push registration or unregistration as a job-queue job that runs the work once. The
 * constructor turns the previous registration state into the action and force flags for the
 * wrapped PushRegistrationJob. Grouping under "general" runs it serially with the other jobs of
 * that group, and at most one instance keyed JobPushRegUnreg is queued. A throw is never retried,
 * and cancellation is passed on to the wrapped task.
 */
package app.job;

import androidx.annotation.Nullable;

import app.constants.Limits;
import app.data.RefreshResult;
import app.status.RequestResult;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import app.handler.BaseStatusHandler;
import interactor.Interactor;

public class PushRegUnregJob extends Job {

    private final Interactor<RefreshResult> task;

    public PushRegUnregJob(BaseStatusHandler<RequestResult<RefreshResult>> statusHandler,
                           boolean registeredPreviously) {
        super(new Params(Limits.maxItems).groupBy("general").singleInstanceBy("JobPushRegUnreg"));
        // A previous registration maps to action 1 with forced registration; otherwise it maps to
        // action -1 without force. The limits flag is always false here.
        final int action = registeredPreviously ? 1 : -1;
        final boolean forceRegistration = registeredPreviously;
        final boolean wasOutOfLimits = false;
        this.task = new PushRegistrationJob(statusHandler,
                forceRegistration, wasOutOfLimits, action);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                                                     int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
	public void onAdded() {
	}

    @Override
    protected void onCancel(int errorRunCount, @Nullable Throwable throwable) {
        task.cancel();
    }

    @Override
	public void onRun() throws Throwable {
        task.execute(getApplicationContext(), getRetryLimit());
	}
}
