package com.milafen.features.weather_forecast.city;

import javax.inject.Provider;

/**
 * Provides the city view by calling the module with the current activity.
 */
public final class WeatherForecastCityViewFactory implements q7.b_2<WeatherForecastCityView> {
    private final WeatherForecastCityModule module;
    private final Provider<WeatherForecastCityActivity> activityProvider;

    public WeatherForecastCityViewFactory(WeatherForecastCityModule module, Provider<WeatherForecastCityActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public WeatherForecastCityView get() {
        // Each call goes through the module, which reuses an attached view rather than making
        // another.
        return q7.c_2.b(module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static q7.b_2<WeatherForecastCityView> create(WeatherForecastCityModule module,
                                                         Provider<WeatherForecastCityActivity> activityProvider) {
        return new WeatherForecastCityViewFactory(module, activityProvider);
    }
}
