/*
 * Immutable weather reading with icon and city strings, an int temperature, double pressure,
 * humidity, wind, min_temp and max_temp, a long date, and a nested list of further items. The
 * daily field uses this same type, so one item can hold child items that carry all the same fields
 * and possibly their own daily lists.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import java.util.List;

import app.utils.AppUtils;

import cache.Taggable;

public final class REWeatherForecastItem implements Taggable {

    private final String icon;
    private final String city;
    /**
     * temperature is an int while min_temp and max_temp are doubles, so comparing them widens the
     * int: 21 against 20.5 compares as 21.0 against 20.5.
     */
    private final int temperature;
    private final double pressure;
    private final double humidity;
    private final double wind;
    /**
     * date is a plain long, and no unit or time zone is applied here.
     */
    private final long date;
    private final double min_temp;
    private final double max_temp;
    /**
     * daily may be null or empty, and nothing here bounds how deep the nesting goes, so code that
     * recurses into it must stop on both cases.
     */
    private final List<REWeatherForecastItem> daily;

    public REWeatherForecastItem(String icon, String city, int temperature, double pressure, double humidity, double wind, long date, double min_temp, double max_temp, List<REWeatherForecastItem> daily) {
        this.icon = icon;
        this.city = city;
        this.temperature = temperature;
        this.pressure = pressure;
        this.humidity = humidity;
        this.wind = wind;
        this.date = date;
        this.min_temp = min_temp;
        this.max_temp = max_temp;
        this.daily = daily;
    }

    public String getCity() {
        return city;
    }

    public List<REWeatherForecastItem> getDaily() {
        return daily;
    }

    public long getDate() {
        return date;
    }

    public double getHumidity() {
        return humidity;
    }

    public String getIcon() {
        return icon;
    }

    public double getMax_temp() {
        return max_temp;
    }

    public double getMin_temp() {
        return min_temp;
    }

    public double getPressure() {
        return pressure;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }

    public int getTemperature() {
        return temperature;
    }

    public double getWind() {
        return wind;
    }
}
