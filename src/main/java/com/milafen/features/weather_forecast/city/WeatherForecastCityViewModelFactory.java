/*
 * Supplies the forecast view model by passing the current activity and the repository to the
 * module's provideViewModel.
 */
package com.milafen.features.weather_forecast.city;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.data.WeatherForecastRepository;

public final class WeatherForecastCityViewModelFactory implements Factory<WeatherForecastCityViewModel> {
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
        // Reads both providers on each get. The component wraps this factory in DoubleCheck, so
        // within one component it runs once.
        return Preconditions.checkNotNull(
            module.provideViewModel(activityProvider.get(), sourceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Called by the component's initialize, with the same activity provider that also feeds the
     * view factory.
     */
    public static Factory<WeatherForecastCityViewModel> create(WeatherForecastCityModule module,
                                                              Provider<WeatherForecastCityActivity> activityProvider,
                                                              Provider<WeatherForecastRepository> sourceProvider) {
        return new WeatherForecastCityViewModelFactory(module, activityProvider, sourceProvider);
    }
}
