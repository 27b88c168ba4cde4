package com.milafen.features.weather_forecast.city;

import javax.inject.Provider;

import app.data.WeatherForecastRepository;

/**
 * Provides the view model through the module, from the activity and the repository provider.
 */
public final class WeatherForecastCityViewModelFactory implements q7.b_2<WeatherForecastCityViewModel> {
    private final WeatherForecastCityModule module;
    private final Provider<WeatherForecastCityActivity> activityProvider;
    private final Provider<WeatherForecastRepository> sourceProvider;

    public WeatherForecastCityViewModelFactory(WeatherForecastCityModule module, Provider<WeatherForecastCityActivity> activityProvider, Provider<WeatherForecastRepository> sourceProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public WeatherForecastCityViewModel get() {
        // Every call asks the module again, which sets the repository on the activity-scoped model
        // each time.
        return q7.c_2.b(
            module.provideViewModel(activityProvider.get(), sourceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation entry used by DaggerWeatherForecastCityComponent.
     */
    public static q7.b_2<WeatherForecastCityViewModel> create(WeatherForecastCityModule module,
                                                              Provider<WeatherForecastCityActivity> activityProvider,
                                                              Provider<WeatherForecastRepository> sourceProvider) {
        return new WeatherForecastCityViewModelFactory(module, activityProvider, sourceProvider);
    }
}
