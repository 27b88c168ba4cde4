/*
 * Defines what the activity asks of the list view, filling it with a forecast, and what the view
 * reports back: results and city taps.
 */
package com.milafen.features.weather_forecast.list;

import app.data.ItemBundle;
import app.data.WeatherForecastList;
import model.City;
import base.BaseView;

interface WeatherForecastView extends BaseView {

    void showForecast(WeatherForecastList weatherForecast);

    interface Listener {

        void onResult(ItemBundle result);

        void onCitySelected(City city);
    }
}
