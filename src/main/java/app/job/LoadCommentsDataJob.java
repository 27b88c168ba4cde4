/*
 * Passes the article id, the database and the ApiService to the interactor under the job name
 * "JobLoadComments". Each run hands the interactor the job context and a retry count of 3. Errors
 * reach the interactor's hasError, cancelling does nothing, and every failure returns
 * JobResult.retryAfter with the fail count and zero delay.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.constants.Limits;
import app.data.CommentList;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import interactor.Interactor;
import jobqueue.BaseJob;
import jobqueue.JobRequestBuilder;
import jobqueue.JobResult;

/**
 * Loads the comments of one article through LoadCommentsJob in the "comments" group, shared with
 * LeaveCommentDataJob.
 */
public class LoadCommentsDataJob extends BaseJob {

    private final Interactor<CommentList> task;

    public LoadCommentsDataJob(BaseStatusHandler<RequestResult<CommentList>> handler, long articleId, SdDatabase database, ApiService preferences) {
        super(new JobRequestBuilder(Limits.maxItems).group("comments").name("JobLoadComments"));
        this.task = new LoadCommentsJob(handler, articleId, database, preferences);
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
