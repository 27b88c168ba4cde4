package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.constants.Limits;
import app.data.MenuList;
import app.handler.BaseStatusHandler;
import app.status2.RequestResult;
import g.i_2;
import g.o_2;
import g.q_2;
import interactor.Interactor;

/**
 * Loads currency data through a GetCurrencyDataJob created in the constructor.
 */
public class GetCurrencyJob extends i_2 {

    private final Interactor<MenuList> interactor;

    public GetCurrencyJob(BaseStatusHandler<RequestResult<MenuList>> statusHandler1, SdDatabase database, ApiService settings) {
        // Uses its own "currency" group string instead of "article".
        super(new o_2(Limits.maxItems).g("currency").j("JobGetCurrencyData"));
        interactor = new GetCurrencyDataJob(statusHandler1, database, settings);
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
        return q_2.a(runCount, 0);
    }
}
