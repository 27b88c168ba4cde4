/*
 * Queues removal of every bookmark as a background job around an interactor. onRun executes it
 * with the application context and a limit of 3, and onCancel asks it to report an error once the
 * runs are used up or the job is dropped.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import app.constants.Limits;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import interactor.Interactor;

public class DeleteBookmarksJob extends Job {

    private final Interactor<Void> interactor;

    public DeleteBookmarksJob(BaseStatusHandler<RequestResult<Void>> statusHandler1, SdDatabase database) {
        super(new Params(Limits.maxItems).groupBy("article").singleInstanceBy("JobDeleteAllBookmarkedNews"));
        interactor = new DeleteAllBookmarksJob(statusHandler1, database);
    }

    @Override
    protected int getRetryLimit() {
        // The same 3 is passed as the second argument to execute in onRun().
        return 3;
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        this.interactor.hasError();
    }

    @Override
    public void onRun() throws Throwable {
        this.interactor.execute(getApplicationContext(), getRetryLimit());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // An initial backoff of 0 ms makes every computed delay 0, so failed runs repeat at once
        // until the 3-run limit cancels the job.
        return RetryConstraint.createExponentialBackoff(runCount, 0);
    }
}
