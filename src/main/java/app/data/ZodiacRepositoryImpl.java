/*
 * Schedules a ZodiacDataJob with the database and the ApiService and returns the ResultLiveData at
 * once. The zodiac list or an error arrives later through a StatusHandler bound to that live data.
 * The executor supplies only the handler's logger and is not passed to the job.
 */
package app.data;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.glide.ScheduledTask;
import app.job.ZodiacDataJob;
import app.status.ResultLiveData;
import app.status.StatusHandler;
import app.status.RequestResult;
import jobqueue.JobScheduler;

public final class ZodiacRepositoryImpl implements ZodiacRepository {

    final private JobScheduler jobScheduler;
    final private ScheduledTask executor;
    final private SdDatabase database;
    final private ApiService preferences;

    public ZodiacRepositoryImpl(SdDatabase database, JobScheduler jobScheduler, ApiService preferences, ScheduledTask executor) {
        this.jobScheduler = jobScheduler;
        this.executor = executor;
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public ResultLiveData<ZodiacList> loadZodiac() {
        ResultLiveData<ZodiacList> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<ZodiacList>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        ZodiacDataJob item = new ZodiacDataJob(statusHandler, database, preferences);
        this.jobScheduler.schedule(item);
        return liveData;
    }

}
