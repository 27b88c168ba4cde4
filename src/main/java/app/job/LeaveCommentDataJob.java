/*
 * Runs its interactor once per attempt with the job context and a retry count of 3, reports errors
 * to the interactor's hasError, and on failure asks the queue to retry with the fail count and no
 * delay; cancelling does nothing.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.constants.Limits;
import app.data.PostCommentResult;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import interactor.Interactor;
import jobqueue.BaseJob;
import jobqueue.JobRequestBuilder;
import jobqueue.JobResult;

/**
 * Posts a comment (article id, name, text) through LeaveCommentJob in the "comments" group, which
 * LoadCommentsDataJob shares.
 */
public class LeaveCommentDataJob extends BaseJob {

    private final Interactor<PostCommentResult> task;

    public LeaveCommentDataJob(BaseStatusHandler<RequestResult<PostCommentResult>> handler, long articleId, String name, String text, SdDatabase database, ApiService preferences) {
        super(new JobRequestBuilder(Limits.maxItems).group("comments").name("JobLeaveComment"));
        // LeaveCommentJob receives text before name, the reverse of this constructor's parameter
        // order, so a change to either signature must keep the two matched or the values will swap
        // silently.
        this.task = new LeaveCommentJob(handler, articleId, text, name, database, preferences);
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
