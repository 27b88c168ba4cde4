/*
 * Queues a MainMenuJob in the "general" group under the name "JobGetMainMenu" and passes it the
 * database, the ApiService and the executor. It does not override getRetryCount, so runJob hands
 * the interactor whatever count BaseJob supplies. onFailure returns JobResult.FAILURE for every
 * failure instead of a retry, while errors still reach the interactor through hasError.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.constants.Limits;
import app.data.MainMenuData;
import app.glide.ScheduledTask;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import interactor.Interactor;
import jobqueue.BaseJob;
import jobqueue.JobRequestBuilder;
import jobqueue.JobResult;

public class MainMenuDataJob extends BaseJob {

    private final Interactor<MainMenuData> task;

    public MainMenuDataJob(BaseStatusHandler<RequestResult<MainMenuData>> handler, SdDatabase database, ApiService preferences, ScheduledTask executor) {
        super(new JobRequestBuilder(Limits.maxItems).group("general").name("JobGetMainMenu"));
        this.task = new MainMenuJob(handler, database, preferences, executor);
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
        return JobResult.FAILURE;
    }
}
