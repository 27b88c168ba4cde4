/*
 * Holds the lookups for one forecast row's views, so the adapter can bind a recycled row without
 * searching its layout again.
 */
package com.milafen.features.weather_forecast.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

final class DayViewHolder extends RecyclerView.ViewHolder {

    TextView dayName;

    TextView humidity;

    TextView pressure;

    TextView windSpeed;

    TextView cityName;

    TextView temperatureRange;

    ImageView photo;

    /**
     * Both row layouts use this holder. An id that an inflated layout does not contain leaves its
     * field null. The adapter writes cityName only on the first row and dayName only on the
     * others.
     */
    DayViewHolder(final View itemView) {
        super(itemView);
        this.photo = itemView.findViewById(R.id.imgWeatherPhoto);
        this.cityName = itemView.findViewById(R.id.tvCity);
        this.temperatureRange = itemView.findViewById(R.id.tvTemperatureRange);
        this.pressure = itemView.findViewById(R.id.tvPressure);
        this.humidity = itemView.findViewById(R.id.tvHumidity);
        this.windSpeed = itemView.findViewById(R.id.tvWindSpeed);
        this.dayName = itemView.findViewById(R.id.tvDay);
    }

}
