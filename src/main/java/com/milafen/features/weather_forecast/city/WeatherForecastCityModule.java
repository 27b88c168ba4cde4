/*
 * Creates the forecast screen's view and view model on behalf of the component's factories.
 */
package com.milafen.features.weather_forecast.city;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;

import app.data.WeatherForecastRepository;

class WeatherForecastCityModule {

    WeatherForecastCityView provideView(final WeatherForecastCityActivity activity) {
        // A view is attached only once, and later calls return the one already on the activity.
        if (activity.getView() == null) {
            activity.attachView(new WeatherForecastCityViewImpl(LayoutInflater.from(activity), null), activity);
        }
        return activity.getView();
    }

    WeatherForecastCityViewModel provideViewModel(
        final WeatherForecastCityActivity activity,
        final WeatherForecastRepository repository) {

        // Comes from the activity's ViewModel store, so the same instance survives configuration
        // changes. The repository is set on it on every call.
        final WeatherForecastCityViewModel model =
            ViewModelProviders.of(activity).get(WeatherForecastCityViewModel.class);

        model.setRepository(repository);

        return model;
    }

}
