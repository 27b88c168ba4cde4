/*
 * Queues a forced server reload of one article and delegates the work to an interactor, which
 * onRun executes and onCancel tells to report an error. Failures are retried without delay for up
 * to 3 runs.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.data.Article;
import app.glide.ScheduledTask;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import interactor.Interactor;

public class FetchArticleJob extends Job {

    private final Interactor<Article> interactor;

    public FetchArticleJob(BaseStatusHandler<RequestResult<Article>> statusHandler1, long id, int priority1, String tag1, SdDatabase database, ApiService settings, ScheduledTask repository) {
        // Priority is taken from the clock and kept within an int: at 2,000,000,000,000 ms,
        // halving gives 1,000,000,000,000, and its remainder by Integer.MAX_VALUE is
        // 1,420,104,145. The id-based single-instance key keeps one waiting fetch per article.
        super(new Params((int) (System.currentTimeMillis() / 2 % Integer.MAX_VALUE))
                .groupBy("article")
                .singleInstanceBy(String.valueOf(id) + "_from_server"));
        boolean forceRefresh = true;
        interactor = new ArticleLoadJob(statusHandler1, id, priority1, forceRefresh, tag1, database, settings, repository);
    }

    @Override
    protected int getRetryLimit() {
        // The same 3 is passed to execute in onRun().
        return 3;
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        interactor.hasError();
    }

    @Override
    public void onRun() throws Throwable {
        interactor.execute(getApplicationContext(), getRetryLimit());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 0);
    }
}
