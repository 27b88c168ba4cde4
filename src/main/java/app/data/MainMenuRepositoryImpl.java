/*
 * Serves the MenuList request by scheduling a job with the database and the ApiService, and
 * returns a ResultLiveData before that job runs. The list holds Currency items, and the result
 * reaches the live data through a StatusHandler that logs with the executor's logger. The executor
 * itself is not passed to the job.
 */
package app.data;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.glide.ScheduledTask;
import app.job.GetCurrencyJob;
import app.status.ResultLiveData;
import app.status.StatusHandler;
import app.status.RequestResult;
import jobqueue.JobScheduler;

public final class MainMenuRepositoryImpl implements MainMenuRepository {

    final private JobScheduler jobScheduler;
    final private ScheduledTask executor;
    final private SdDatabase database;
    final private ApiService preferences;

    public MainMenuRepositoryImpl(SdDatabase database, JobScheduler jobScheduler, ApiService preferences, ScheduledTask executor) {
        this.jobScheduler = jobScheduler;
        this.executor = executor;
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public ResultLiveData<MenuList> loadMainMenu() {
        ResultLiveData<MenuList> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<MenuList>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        // This menu comes from GetCurrencyJob, not MainMenuDataJob, which GeneralRepositoryImpl uses
        // instead.
        GetCurrencyJob item = new GetCurrencyJob(statusHandler, this.database, preferences);
        this.jobScheduler.schedule(item);
        return liveData;
    }


}
