/*
 * Queues a LandingLoadJob built from the landing request, the database, the ApiService and the
 * executor, in the "landing" group under the name "JobGetLandingData". Each run passes the job
 * context and a retry count of 3 to the interactor. Errors are forwarded to its hasError,
 * cancelling does nothing, and every failure asks the queue to retry with the fail count and no
 * delay.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.constants.Limits;
import app.data.LandingRequest;
import app.data.PageState;
import app.glide.ScheduledTask;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import interactor.Interactor;
import jobqueue.BaseJob;
import jobqueue.JobRequestBuilder;
import jobqueue.JobResult;

public class LandingDataJob extends BaseJob {

    private final Interactor<PageState> task;
    public LandingDataJob(BaseStatusHandler<RequestResult<PageState>> handler, LandingRequest request, SdDatabase database, ApiService preferences, ScheduledTask executor) {
        super(new JobRequestBuilder(Limits.maxItems).group("landing").name("JobGetLandingData"));
        this.task = new LandingLoadJob(handler, request, database, preferences, executor);
    }

    @Override
    protected int getRetryCount() {
        return 3;
    }

    @Override
    protected void onError(int failCount, @Nullable Throwable e) {
        this.task.hasError();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void runJob() throws Throwable {
        this.task.execute(this.getContext(), this.getRetryCount());
    }

    @Override
    protected JobResult onFailure(Throwable e, int failCount, int maxAttempts) {
        return JobResult.retryAfter(failCount, 0L);
    }
}
