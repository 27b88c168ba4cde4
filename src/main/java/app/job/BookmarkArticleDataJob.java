/*
 * Runs a bookmark update as a queued background job by delegating to an interactor built in the
 * constructor. onRun executes it with the application context and the retry limit, onCancel tells
 * it to report an error, and any throwable cancels the job instead of retrying it.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import app.constants.Limits;
import app.data.ArticleOptions;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import interactor.Interactor;

public class BookmarkArticleDataJob extends Job {

    private final Interactor<ArticleOptions> interactor;

    public BookmarkArticleDataJob(BaseStatusHandler<RequestResult<ArticleOptions>> statusHandler1, long articleId, boolean toggle, boolean bookmarked, SdDatabase database) {
        // Shares the "article" group, so it runs in series with the other article jobs, and the
        // single-instance id lets at most one waiting bookmark job sit in the queue.
        super(new Params(Limits.maxItems).groupBy("article").singleInstanceBy("JobBookmarkArticle"));
        interactor = new BookmarkArticleJob(statusHandler1, articleId, toggle, bookmarked, database);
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
        // Unlike the other jobs in this package, getRetryLimit() is not overridden here.
        interactor.execute(getApplicationContext(), getRetryLimit());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
