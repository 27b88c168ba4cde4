/*
 * Holds the four child views of one city cell, each looked up by id once when the holder is
 * created.
 */
package com.milafen.features.weather_forecast.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

final class WeatherForecastViewHolder extends RecyclerView.ViewHolder {
    ImageView photo;
    TextView cityName;
    TextView temperature;
    TextView pressure;

    WeatherForecastViewHolder(View view) {
        super(view);
        // The ids must exist in the inflated cell layout; otherwise findViewById returns null and
        // binding this cell throws.
        photo = view.findViewById(R.id.imgWeatherPhoto);
        cityName = view.findViewById(R.id.tvCity);
        temperature = view.findViewById(R.id.tvTemperature);
        pressure = view.findViewById(R.id.tvPressure);
    }
}
