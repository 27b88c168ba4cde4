/*
 * Loads the weather forecast for an int region through a ResultLiveData.
 */
package app.data;

import app.status.ResultLiveData;

public interface WeatherForecastRepository {
    ResultLiveData<WeatherForecastList> loadWeatherForecast(int region);
}
