/*
 * Schedules a WeatherForecastDataJob for the given region, with the database and the ApiService,
 * and returns the ResultLiveData before the job runs. The forecast list or an error later arrives
 * through a StatusHandler bound to that live data. The executor supplies only that handler's
 * logger and is not passed to the job.
 */
package app.data;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.glide.ScheduledTask;
import app.job.WeatherForecastDataJob;
import app.status.ResultLiveData;
import app.status.StatusHandler;
import app.status.RequestResult;
import jobqueue.JobScheduler;

public final class WeatherForecastRepositoryImpl implements WeatherForecastRepository {

    final private JobScheduler jobScheduler;
    final private ScheduledTask executor;
    final private SdDatabase database;
    final private ApiService preferences;

    public WeatherForecastRepositoryImpl(SdDatabase database, JobScheduler jobScheduler, ApiService preferences, ScheduledTask executor) {
        this.jobScheduler = jobScheduler;
        this.executor = executor;
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public ResultLiveData<WeatherForecastList> loadWeatherForecast(int region) {
        ResultLiveData<WeatherForecastList> liveData = new ResultLiveData<>();
        StatusHandler<RequestResult<WeatherForecastList>> statusHandler = new StatusHandler<>(liveData, executor.getLogger());
        WeatherForecastDataJob item = new WeatherForecastDataJob(statusHandler, region, database, preferences);
        this.jobScheduler.schedule(item);
        return liveData;
    }

}
