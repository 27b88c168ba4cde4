/*
 * Turns each comment request into a scheduled job and returns a ResultLiveData at once. The job
 * reports its outcome later through a StatusHandler bound to that live data and to the executor's
 * logger. Posting runs LeaveCommentDataJob and loading runs LoadCommentsDataJob; both get the
 * shared database and ApiService and are placed in the same "comments" job group.
 */
package app.data;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.glide.ScheduledTask;
import app.job.LeaveCommentDataJob;
import app.job.LoadCommentsDataJob;
import app.status.ResultLiveData;
import app.status.StatusHandler;
import app.status.RequestResult;
import jobqueue.JobScheduler;

public final class CommentRepositoryImpl implements CommentRepository {

    final private JobScheduler jobScheduler;
    final private ScheduledTask executor;
    final private SdDatabase database;
    final private ApiService preferences;

    public CommentRepositoryImpl(SdDatabase database, JobScheduler jobScheduler, ApiService preferences, ScheduledTask executor) {
        this.jobScheduler = jobScheduler;
        this.executor = executor;
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public ResultLiveData<PostCommentResult> postComment(long articleId, String name, String text) {
        // Each call makes its own live data and handler, so separate posts never share a result
        // stream.
        ResultLiveData<PostCommentResult> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<PostCommentResult>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        LeaveCommentDataJob item = new LeaveCommentDataJob(statusHandler, articleId, name, text, this.database, preferences);
        this.jobScheduler.schedule(item);
        return liveData;
    }

    @Override
    public ResultLiveData<CommentList> loadComments(long articleId) {
        // The live data stays empty until the scheduled job delivers comments or an error through
        // the handler.
        ResultLiveData<CommentList> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<CommentList>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        LoadCommentsDataJob item = new LoadCommentsDataJob(statusHandler, articleId, this.database, preferences);
        this.jobScheduler.schedule(item);
        return liveData;
    }

}
