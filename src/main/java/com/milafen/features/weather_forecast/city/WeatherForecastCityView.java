/*
 * Contract for the forecast screen: beyond BaseView, it only displays a forecast list.
 */
package com.milafen.features.weather_forecast.city;

import base.BaseView;
import app.data.WeatherForecastList;

interface WeatherForecastCityView extends BaseView {

    void showForecast(final WeatherForecastList forecast);

}
