/*
 * Starts a landing page load by scheduling a LandingDataJob, which receives the request, the
 * database, the ApiService and the executor, and returns the ResultLiveData right away. The job
 * later delivers a PageState or an error through a StatusHandler that wraps that live data and
 * logs with the executor's logger. Each call builds its own live data and handler.
 */
package app.data;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.glide.ScheduledTask;
import app.job.LandingDataJob;
import app.status.ResultLiveData;
import app.status.StatusHandler;
import app.status.RequestResult;
import jobqueue.JobScheduler;

public final class LandingRepositoryImpl implements LandingRepository {

    final private JobScheduler jobScheduler;
    final private ScheduledTask executor;
    final private SdDatabase database;
    final private ApiService preferences;

    public LandingRepositoryImpl(SdDatabase database, JobScheduler jobScheduler, ApiService preferences, ScheduledTask executor) {
        this.jobScheduler = jobScheduler;
        this.executor = executor;
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public ResultLiveData<PageState> loadLanding(LandingRequest request) {
        ResultLiveData<PageState> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<PageState>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        LandingDataJob item = new LandingDataJob(statusHandler, request, database, preferences, this.executor);
        this.jobScheduler.schedule(item);
        return liveData;
    }
}
