/*
 * Runs an ArticleLoadJob in the job queue under the "article" group, naming each job after the
 * article id with "_from_cache" appended; id 42, for example, gives "42_from_cache". Each run
 * passes the context and a retry count of 3 to the interactor. Errors go to its hasError, and
 * every failure asks for a retry after failCount with zero delay.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.data.Article;
import app.glide.ScheduledTask;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import interactor.Interactor;
import jobqueue.BaseJob;
import jobqueue.JobRequestBuilder;
import jobqueue.JobResult;

public class ArticleCacheJob extends BaseJob {

    private final Interactor<Article> task;
    public ArticleCacheJob(BaseStatusHandler<RequestResult<Article>> handler, long id, int sortOrder, String url, SdDatabase database, ApiService preferences, ScheduledTask executor) {
        // The builder's int argument is the current time in milliseconds reduced modulo
        // Integer.MAX_VALUE so that it fits an int, whereas the other jobs pass Limits.maxItems.
        super(new JobRequestBuilder((int) (System.currentTimeMillis() % Integer.MAX_VALUE)).group("article").name(String.valueOf(id) + "_from_cache"));
        this.task = new ArticleLoadJob(handler, id, sortOrder, false, url, database, preferences, executor);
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
