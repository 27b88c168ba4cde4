/*
 * Gives the list screen access to its view model and its view.
 */
package com.milafen.features.weather_forecast.list;

interface WeatherForecastComponent {
    WeatherForecastViewModel viewModel();

    WeatherForecastView view();
}
