package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.data.Article;
import app.glide.ScheduledTask;
import app.handler.BaseStatusHandler;
import app.status2.RequestResult;
import g.i_2;
import g.o_2;
import g.q_2;
import interactor.Interactor;

/**
 * Loads one article through an ArticleLoadJob that always forces a server load.
 */
public class FetchArticleJob extends i_2 {

    private final Interactor<Article> interactor;

    public FetchArticleJob(BaseStatusHandler<RequestResult<Article>> statusHandler1, long id, int priority1, String tag1, SdDatabase database, ApiService settings, ScheduledTask repository) {
        // The first argument is half of the current millis modulo Integer.MAX_VALUE. For example,
        // 1,700,000,000,000 ms gives 1,743,959,435. The tag is the id plus "_from_server", for
        // example "42_from_server".
        super(new o_2 ((int) (System.currentTimeMillis() / 2 % Integer.MAX_VALUE))
                .g("article")
                .j(String.valueOf(id) + "_from_server"));
        boolean forceRefresh = true;
        interactor = new ArticleLoadJob(statusHandler1, id, priority1, forceRefresh, tag1, database, settings, repository);
    }

    @Override
    protected int h() {
        // The same 3 is passed to execute in p().
        return 3;
    }

    @Override
    public void n() {

    }

    @Override
    protected void o(int cancelReason, @Nullable Throwable throwable) {
        interactor.hasError();
    }

    @Override
    public void p() throws Throwable {
        interactor.execute(b(), h());
    }

    @Override
    protected q_2 u(Throwable throwable, int runCount, int maxRunCount) {
        return q_2.a(runCount, 0);
    }
}
