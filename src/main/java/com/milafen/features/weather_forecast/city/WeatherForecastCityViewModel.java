/*
 * Holds the forecast screen's state across configuration changes: the parent id, the last received
 * forecast, the latest load LiveData and the repository used to load. The activity saves and
 * restores only the id through a Bundle, so the forecast is kept only in this object.
 */
package com.milafen.features.weather_forecast.city;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.data.WeatherForecastList;
import app.data.WeatherForecastRepository;
import app.status.ResultLiveData;

public class WeatherForecastCityViewModel extends ViewModel {

    private WeatherForecastRepository repository;
    private ResultLiveData<WeatherForecastList> forecasts;
    /**
     * Stays -1 until setParentId or restoreState runs.
     */
    private int parentId = -1;
    private WeatherForecastList forecast;

    public int getParentId() {
        return parentId;
    }

    public WeatherForecastList getForecast() {
        return forecast;
    }

    ResultLiveData<WeatherForecastList> loadForecasts(final int parentId) {
        // setRepository must run first, and the module does that each time it provides this model.
        // Each call replaces the stored LiveData.
        forecasts = repository.loadWeatherForecast(parentId);
        return forecasts;
    }

    void restoreState(final Bundle bundle) {
        // A bundle without parent_id gives 0.
        setParentId(bundle.getInt("parent_id"));
    }

    void saveState(final Bundle bundle) {
        bundle.putInt("parent_id", getParentId());
    }

    public void setParentId(final int parentId) {
        this.parentId = parentId;
    }

    public void setForecast(final WeatherForecastList forecast) {
        this.forecast = forecast;
    }

    void setRepository(final WeatherForecastRepository repository) {
        this.repository = repository;
    }
}
