/*
 * Turns each repository call into one scheduled job. Each method creates a fresh ResultLiveData
 * and wraps it in a StatusHandler along with the executor's logger. It then builds the job with
 * that handler and the call's arguments, hands the job to the JobScheduler, and returns the
 * LiveData at once. The job holds the handler, so the LiveData is the only thing the caller gets
 * back. The four dependencies are set once in the constructor and shared by every job created
 * here.
 */
package app.data;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.glide.ScheduledTask;
import app.job.ArticleCacheJob;
import app.job.BookmarkArticleDataJob;
import app.job.DeleteBookmarksJob;
import app.job.FetchArticleJob;
import app.job.UpdateFontSizeJob;
import app.status.ResultLiveData;
import app.status.StatusHandler;
import app.status.RequestResult;
import jobqueue.JobScheduler;

/**
 * Schedules one article job per call and returns its LiveData before the job runs.
 */
public final class ArticleRepositoryImpl implements ArticleRepository {

    final private JobScheduler jobScheduler;
    final private ScheduledTask executor;
    final private SdDatabase database;
    final private ApiService preferences;

    public ArticleRepositoryImpl(SdDatabase database, JobScheduler jobScheduler, ApiService preferences, ScheduledTask executor) {
        this.jobScheduler = jobScheduler;
        this.executor = executor;
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public ResultLiveData<Article> loadArticleFromCache(long id, int sortOrder, String url) {
        // A new LiveData is made per call, so two loads never share a result object.
        ResultLiveData<Article> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<Article>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        // Besides the article id, sortOrder and url, the cache job gets the database, the
        // ApiService held in preferences, and the executor.
        ArticleCacheJob item = new ArticleCacheJob(statusHandler, id, sortOrder, url, database, preferences, executor);
        this.jobScheduler.schedule(item);
        return liveData;
    }

    @Override
    public ResultLiveData<Article> loadArticleFromNetwork(long id, int sortOrder, String url) {
        ResultLiveData<Article> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<Article>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        // Takes the same arguments as loadArticleFromCache and differs only in job type, so
        // callers choose cache or network by which method they call.
        FetchArticleJob item = new FetchArticleJob(statusHandler, id, sortOrder, url, database, preferences, executor);
        this.jobScheduler.schedule(item);
        return liveData;
    }

    @Override
    public ResultLiveData<ArticleOptions> loadArticle(long id, boolean readFromCache, boolean writeToCache) {
        ResultLiveData<ArticleOptions> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<ArticleOptions>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        // Only the database goes in as a dependency, and the two flags are forwarded unchanged for
        // the job to act on.
        BookmarkArticleDataJob item = new BookmarkArticleDataJob(statusHandler, id, readFromCache, writeToCache, database);
        this.jobScheduler.schedule(item);
        return liveData;
    }

    @Override
    public ResultLiveData<Void> clearAll() {
        ResultLiveData<Void> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<Void>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        // DeleteBookmarksJob gets only the handler and the database; no id or filter is passed.
        DeleteBookmarksJob item = new DeleteBookmarksJob(statusHandler, database);
        this.jobScheduler.schedule(item);
        return liveData;
    }

    /**
     * The callers pass the chosen font size (100, 200 or 300), which the job stores.
     */
    @Override
    public ResultLiveData<Void> deleteOlderThan(int days) {
        ResultLiveData<Void> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<Void>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        // The int argument goes unchanged to an UpdateFontSizeJob, which receives no database or
        // executor, and the value is not checked here.
        UpdateFontSizeJob item = new UpdateFontSizeJob(statusHandler, days);
        this.jobScheduler.schedule(item);
        return liveData;
    }

}
