/*
 * Asks the module for the screen's view, using the activity from activityProvider. The component
 * wraps this factory in DoubleCheck, so get runs once per component.
 */
package com.milafen.features.weather_forecast.list;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherForecastViewFactory implements Factory<WeatherForecastView>
{
    private final WeatherForecastModule module;
    private final Provider<WeatherForecastActivity> activityProvider;

    public WeatherForecastViewFactory(WeatherForecastModule module, Provider<WeatherForecastActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public WeatherForecastView get(){
        // A null view from the module throws NullPointerException here.
        return Preconditions.checkNotNull(module.provideView(activityProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WeatherForecastView> create(WeatherForecastModule module, Provider<WeatherForecastActivity> activityProvider) {
        return new WeatherForecastViewFactory(module, activityProvider);
    }
}
