package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import app.constants.Limits;
import app.data.ArticleOptions;
import app.handler.BaseStatusHandler;
import app.status2.RequestResult;
import g.i_2;
import g.o_2;
import g.q_2;
import interactor.Interactor;

/**
 * Hands the work to a BookmarkArticleJob created in the constructor. The overrides only forward to
 * it.
 */
public class BookmarkArticleJob2 extends i_2 {

    private final Interactor<ArticleOptions> interactor;

    public BookmarkArticleJob2(BaseStatusHandler<RequestResult<ArticleOptions>> statusHandler1, long articleId, boolean toggle, boolean bookmarked, SdDatabase database) {
        // Shares the "article" group string with the other article jobs.
        super(new o_2(Limits.maxItems).g("article").j("JobBookmarkArticle"));
        interactor = new BookmarkArticleJob(statusHandler1, articleId, toggle, bookmarked, database);
    }

    @Override
    public void n() {

    }

    @Override
    protected void o(int cancelReason, @Nullable Throwable throwable) {
        // On cancel, the only action is calling hasError on the interactor.
        interactor.hasError();
    }

    @Override
    public void p() throws Throwable {
        // Unlike the other jobs in this package, h() is not overridden here.
        interactor.execute(b(), h());
    }

    @Override
    protected q_2 u(Throwable throwable, int runCount, int maxRunCount) {
        // Returns the same value for every throwable and run count.
        return q_2.f;
    }
}
