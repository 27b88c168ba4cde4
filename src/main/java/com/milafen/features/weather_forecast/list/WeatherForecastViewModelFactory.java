/*
 * Gets the activity and repository from their providers and asks the module for the view model.
 * The component wraps this factory in DoubleCheck, so get runs once per component, which is also
 * the only time the repository provider is asked.
 */
package com.milafen.features.weather_forecast.list;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.WeatherForecastRepository;

public final class WeatherForecastViewModelFactory implements Factory<WeatherForecastViewModel>
{
    private final WeatherForecastModule module;
    private final Provider<WeatherForecastActivity> activityProvider;
    private final Provider<WeatherForecastRepository> repositoryProvider;

    public WeatherForecastViewModelFactory(WeatherForecastModule module, Provider<WeatherForecastActivity> activityProvider,
                                   Provider<WeatherForecastRepository> repositoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public WeatherForecastViewModel get(){
        // A null view model from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideViewModel(activityProvider.get(), repositoryProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WeatherForecastViewModel> create(WeatherForecastModule module,
                                                           Provider<WeatherForecastActivity> activityProvider, Provider<WeatherForecastRepository> repositoryProvider) {
        return new WeatherForecastViewModelFactory(module, activityProvider, repositoryProvider);
    }
}
