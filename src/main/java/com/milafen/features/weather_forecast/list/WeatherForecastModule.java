/*
 * Creates the list screen's view and view model for the component's factories.
 */
package com.milafen.features.weather_forecast.list;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;

import app.data.WeatherForecastRepository;

class WeatherForecastModule {
    /**
     * A new view, inflated without a parent, is attached only when the activity has none. Whatever
     * view the activity holds is returned, so repeated calls never create a second view.
     */
    WeatherForecastView provideView(WeatherForecastActivity activity) {
        if (activity.getView() == null)
            activity.attachView(new WeatherForecastViewImpl(LayoutInflater.from(activity), null), activity);

        return activity.getView();
    }

    WeatherForecastViewModel provideViewModel(WeatherForecastActivity activity, WeatherForecastRepository repository) {
        // ViewModelProviders scopes the instance to the activity, so it outlives configuration
        // changes. The repository is set again on every call.
        WeatherForecastViewModel viewModel = ViewModelProviders.of(activity).get(WeatherForecastViewModel.class);
        viewModel.setRepository(repository);
        return viewModel;
    }
}
