/*
 * Queues a currency data load as a background job around an interactor. onRun executes it with the
 * application context and a limit of 3, onCancel asks it to report an error, and failures rerun
 * immediately because the backoff starts at 0 ms.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.constants.Limits;
import app.data.MenuList;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import interactor.Interactor;

public class GetCurrencyJob extends Job {

    private final Interactor<MenuList> interactor;

    public GetCurrencyJob(BaseStatusHandler<RequestResult<MenuList>> statusHandler1, SdDatabase database, ApiService settings) {
        // Its own "currency" group keeps it out of the series the article jobs form, and the
        // single-instance id allows only one waiting copy.
        super(new Params(Limits.maxItems).groupBy("currency").singleInstanceBy("JobGetCurrencyData"));
        interactor = new GetCurrencyDataJob(statusHandler1, database, settings);
    }

    @Override
    protected int getRetryLimit() {
        // The same 3 is passed as the second argument to execute in onRun().
        return 3;
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        this.interactor.hasError();
    }

    @Override
    public void onRun() throws Throwable {
        this.interactor.execute(getApplicationContext(), getRetryLimit());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 0);
    }
}
