/*
 * Queues a WeatherForecastJob for one int region, with the database and the ApiService, in the
 * "weather_forecast" group under the name "JobGetWeatherForecast". Each run gives the interactor
 * the job context and a retry count of 3. Errors are passed on to its hasError, cancelling does
 * nothing, and each failure asks for a retry with the fail count and no delay.
 */
package app.job;

import androidx.annotation.Nullable;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.data.WeatherForecastList;
import app.handler.BaseStatusHandler;
import app.status.RequestResult;
import interactor.Interactor;
import jobqueue.BaseJob;
import jobqueue.JobRequestBuilder;
import jobqueue.JobResult;
import app.constants.Limits;

public class WeatherForecastDataJob extends BaseJob {

    private final Interactor<WeatherForecastList> task;

    public WeatherForecastDataJob(BaseStatusHandler<RequestResult<WeatherForecastList>> handler, int region, SdDatabase database, ApiService preferences) {
        super(new JobRequestBuilder(Limits.maxItems).group("weather_forecast").name("JobGetWeatherForecast"));
        this.task = new WeatherForecastJob(handler, region, database, preferences);
    }

    @Override
    protected int getRetryCount() {
        return 3;
    }

    @Override
    protected void onError(int failCount, @Nullable Throwable e) {
        this.task.hasError();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void runJob() throws Throwable {
        this.task.execute(this.getContext(), this.getRetryCount());
    }

    @Override
    protected JobResult onFailure(Throwable e, int failCount, int maxAttempts) {
        return JobResult.retryAfter(failCount, 0L);
    }

}
