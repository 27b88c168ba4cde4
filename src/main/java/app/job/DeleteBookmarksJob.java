package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import app.constants.Limits;
import app.handler.BaseStatusHandler;
import app.status2.RequestResult;
import g.i_2;
import g.o_2;
import g.q_2;
import interactor.Interactor;

/**
 * Hands the work to a DeleteAllBookmarksJob created in the constructor.
 */
public class DeleteBookmarksJob extends i_2 {

    private final Interactor<Void> interactor;

    public DeleteBookmarksJob(BaseStatusHandler<RequestResult<Void>> statusHandler1, SdDatabase database) {
        super(new o_2(Limits.maxItems).g("article").j("JobDeleteAllBookmarkedNews"));
        interactor = new DeleteAllBookmarksJob(statusHandler1, database);
    }

    @Override
    protected int h() {
        // The same 3 is passed as the second argument to execute in p().
        return 3;
    }

    @Override
    public void n() {

    }

    @Override
    protected void o(int cancelReason, @Nullable Throwable throwable) {
        this.interactor.hasError();
    }

    @Override
    public void p() throws Throwable {
        this.interactor.execute(b(), h());
    }

    @Override
    protected q_2 u(Throwable throwable, int runCount, int maxRunCount) {
        // Built from runCount and 0, like FetchArticleJob and GetCurrencyJob.
        return q_2.a(runCount, 0);
    }
}
