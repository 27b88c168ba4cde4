/*
 * Queues a font size update as a single-instance job in the "general" group, so it runs serially
 * with the other jobs there and only one update keyed JobUpdateFontSize waits at a time.
 */
package app.job;

import androidx.annotation.Nullable;

import app.constants.Limits;
import app.status.RequestResult;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import app.handler.BaseStatusHandler;
import interactor.Interactor;

/**
 * Thin wrapper that runs StoreFontSizeJob and forwards cancellation to it.
 */
public class UpdateFontSizeJob extends Job {

    private final Interactor<Void> task;

    public UpdateFontSizeJob(BaseStatusHandler<RequestResult<Void>> statusHandler,
                             int fontSize) {
        super(new Params(Limits.maxItems).groupBy("general").singleInstanceBy("JobUpdateFontSize"));
        this.task = new StoreFontSizeJob(statusHandler, fontSize);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                    int runCount, int maxRunCount) {
        // CANCEL on any throwable ends the job without retry, after which the queue calls onCancel
        // and so cancels the wrapped task.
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
