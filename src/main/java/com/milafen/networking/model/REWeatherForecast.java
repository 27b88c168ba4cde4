/*
 * Wraps a list of REWeatherForecastItem, each of which can hold its own daily list, and supplies a
 * Taggable tag; the list reference is kept and returned as given.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import java.util.List;

import app.utils.AppUtils;

import cache.Taggable;

public final class REWeatherForecast implements Taggable {

    private final List<REWeatherForecastItem> items;

    public REWeatherForecast(List<REWeatherForecastItem> items) {
        this.items = items;
    }

    public List<REWeatherForecastItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
