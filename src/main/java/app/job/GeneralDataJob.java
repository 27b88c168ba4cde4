/*
 * Queues a GeneralCheckJob in the "general" group, which MainMenuDataJob shares, under the name
 * "JobGetGeneralData". runJob hands the interactor the job context and the retry count of 3.
 * onError reports to the interactor's hasError, onCancel does nothing, and onFailure requests a
 * retry through JobResult.retryAfter with the fail count and zero delay.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.constants.Limits;
import app.glide.ScheduledTask;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import interactor.Interactor;
import jobqueue.BaseJob;
import jobqueue.JobRequestBuilder;
import jobqueue.JobResult;

public class GeneralDataJob extends BaseJob {

    private final Interactor<Void> task;

    public GeneralDataJob(BaseStatusHandler<RequestResult<Void>> handler, SdDatabase database, ApiService preferences, ScheduledTask executor) {
        super(new JobRequestBuilder(Limits.maxItems).group("general").name("JobGetGeneralData"));
        this.task = new GeneralCheckJob(handler, database, preferences, executor);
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
