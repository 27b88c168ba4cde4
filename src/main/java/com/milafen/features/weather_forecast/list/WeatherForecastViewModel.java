/*
 * Keeps the list screen's parent id, last forecast and repository across configuration changes.
 * Only the parent id goes through the saved-state bundle. loadForecast keeps a reference to the
 * latest live data it got from the repository.
 */
package com.milafen.features.weather_forecast.list;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.data.WeatherForecastList;
import app.data.WeatherForecastRepository;
import app.status.ResultLiveData;

public class WeatherForecastViewModel extends ViewModel {
    private int parentId;
    private WeatherForecastRepository repository;
    private ResultLiveData<WeatherForecastList> liveData;
    private WeatherForecastList forecast;

    {
        // Stays -1 until restoreState or setParentId changes it, and handleIntent passes it to
        // loadForecast unchanged.
        parentId = -1;
    }

    public int getParentId() {
        return parentId;
    }

    public WeatherForecastList getForecast() {
        return forecast;
    }

    ResultLiveData<WeatherForecastList> loadForecast(int parentId) {
        // The repository must be set first; the module sets it whenever it provides this view
        // model.
        liveData = repository.loadWeatherForecast(parentId);
        return liveData;
    }

    void restoreState(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent, so a bundle saved elsewhere yields
        // parent id 0.
        setParentId(savedInstanceState.getInt("parent_id"));
    }

    void saveState(Bundle outState) {
        outState.putInt("parent_id", getParentId());
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setForecast(WeatherForecastList forecast) {
        this.forecast = forecast;
    }

    void setRepository(WeatherForecastRepository repository) {
        this.repository = repository;
    }
}
