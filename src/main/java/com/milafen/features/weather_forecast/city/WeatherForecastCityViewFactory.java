/*
 * Supplies the forecast view on request by passing the activity from its provider to the module's
 * provideView.
 */
package com.milafen.features.weather_forecast.city;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WeatherForecastCityViewFactory implements Factory<WeatherForecastCityView> {
    private final WeatherForecastCityModule module;
    private final Provider<WeatherForecastCityActivity> activityProvider;

    public WeatherForecastCityViewFactory(WeatherForecastCityModule module, Provider<WeatherForecastCityActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public WeatherForecastCityView get() {
        // A null from provideView fails here with NullPointerException and this message, rather
        // than later in the caller.
        return Preconditions.checkNotNull(module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Called by the component's initialize. It only wraps its arguments, and the component
     * memoizes the result with DoubleCheck.
     */
    public static Factory<WeatherForecastCityView> create(WeatherForecastCityModule module,
                                                         Provider<WeatherForecastCityActivity> activityProvider) {
        return new WeatherForecastCityViewFactory(module, activityProvider);
    }
}
