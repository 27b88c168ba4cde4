/*
 * Schedules one job per general request and returns its ResultLiveData before the job runs;
 * results arrive through a StatusHandler that logs with the executor's logger. The main menu job
 * and the general data job both get the database, the ApiService and the executor. The push job
 * for refresh gets only the handler and the enabled flag. No state is kept beyond the four
 * collaborators set in the constructor.
 */
package app.data;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.glide.ScheduledTask;
import app.job.GeneralDataJob;
import app.job.MainMenuDataJob;
import app.job.PushRegUnregJob;
import app.status.ResultLiveData;
import app.status.StatusHandler;
import app.status.RequestResult;
import jobqueue.JobScheduler;

public final class GeneralRepositoryImpl implements GeneralRepository {

    final private JobScheduler jobScheduler;
    final private ScheduledTask executor;
    final private SdDatabase database;
    final private ApiService preferences;

    public GeneralRepositoryImpl(SdDatabase database, JobScheduler jobScheduler, ApiService preferences, ScheduledTask executor) {
        this.jobScheduler = jobScheduler;
        this.executor = executor;
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public ResultLiveData<MainMenuData> loadMainMenu() {
        ResultLiveData<MainMenuData> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<MainMenuData>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        // MainMenuDataJob shares the "general" group with GeneralDataJob, and a failure of it is not
        // retried.
        MainMenuDataJob item = new MainMenuDataJob(statusHandler, this.database, this.preferences, this.executor);
        this.jobScheduler.schedule(item);
        return liveData;
    }

    @Override
    public ResultLiveData<RefreshResult> refresh(boolean enabled) {
        ResultLiveData<RefreshResult> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<RefreshResult>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        // The enabled flag is passed straight to PushRegUnregJob, and the resulting RefreshResult
        // comes back through the handler.
        PushRegUnregJob item = new PushRegUnregJob(statusHandler, enabled);
        this.jobScheduler.schedule(item);
        return liveData;
    }

    @Override
    public ResultLiveData<Void> loadGeneralData() {
        ResultLiveData<Void> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<Void>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        // GeneralDataJob runs GeneralCheckJob with a retry count of 3 and asks for a retry after
        // every failure, unlike the main menu job in the same group.
        GeneralDataJob item = new GeneralDataJob(statusHandler, this.database, this.preferences, this.executor);
        this.jobScheduler.schedule(item);
        return liveData;
    }

}
