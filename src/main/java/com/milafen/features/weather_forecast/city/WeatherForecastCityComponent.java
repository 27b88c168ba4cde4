/*
 * Lets the activity get its forecast view model and view from one object graph.
 */
package com.milafen.features.weather_forecast.city;

interface WeatherForecastCityComponent {

    WeatherForecastCityViewModel getViewModel();

    WeatherForecastCityView getView();

}
