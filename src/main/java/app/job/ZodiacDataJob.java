/*
 * Queues a ZodiacJob with the database and the ApiService in the "zodiac" group under the name
 * "JobGetZodiacData". Each run gives the interactor the job context and a retry count of 3. Errors
 * are forwarded to its hasError, cancelling does nothing, and every failure returns
 * JobResult.retryAfter with the fail count and zero delay.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.constants.Limits;
import app.data.ZodiacList;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import interactor.Interactor;
import jobqueue.BaseJob;
import jobqueue.JobRequestBuilder;
import jobqueue.JobResult;

public class ZodiacDataJob extends BaseJob {

    private final Interactor<ZodiacList> task;

    public ZodiacDataJob(BaseStatusHandler<RequestResult<ZodiacList>> handler, SdDatabase database, ApiService preferences) {
        super(new JobRequestBuilder(Limits.maxItems).group("zodiac").name("JobGetZodiacData"));
        this.task = new ZodiacJob(handler, database, preferences);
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
