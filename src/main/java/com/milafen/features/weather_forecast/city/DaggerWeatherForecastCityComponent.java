/*
 * Wires the forecast city screen's objects together with Dagger's internal provider classes. The
 * builder needs an ActivityModule and the app component, and it makes the
 * WeatherForecastCityModule itself. initialize chains the providers: the activity feeds both the
 * view and view-model factories, and the repository comes from the app component. The activity,
 * view and view-model providers are wrapped in DoubleCheck, so each object is created once per
 * component and then reused.
 */
package com.milafen.features.weather_forecast.city;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import injection.AppComponent;
import app.data.WeatherForecastRepository;
import modules.ActivityModule;
import modules.ActivityModuleFactory;

public final class DaggerWeatherForecastCityComponent implements WeatherForecastCityComponent {
    private Provider<WeatherForecastCityActivity> activityProvider;
    private Provider<WeatherForecastCityView> viewProvider;
    private Provider<WeatherForecastRepository> sourceProvider;
    private Provider<WeatherForecastCityViewModel> viewModelProvider;
    private AppComponent appComponent;

    private void initialize(final Builder builder) {

        // activityProvider has to exist before the view and view-model providers, because both are
        // built from it.
        this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(builder.activityModule));
        this.viewProvider = DoubleCheck.provider(WeatherForecastCityViewFactory.create(builder.module, activityProvider));
        // Not wrapped in DoubleCheck, so each get asks the app component for the repository again.
        this.sourceProvider = new AppComponentProvider(builder.appComponent);
        this.viewModelProvider = DoubleCheck.provider(WeatherForecastCityViewModelFactory.create(builder.module, activityProvider, sourceProvider));
        this.appComponent = builder.appComponent;
    }

    private DaggerWeatherForecastCityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public WeatherForecastCityViewModel getViewModel() {
        // Repeated calls return the same view model because its provider is DoubleCheck-wrapped.
        return viewModelProvider.get();
    }

    @Override
    public WeatherForecastCityView getView() {
        return viewProvider.get();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private WeatherForecastCityModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing activityModule or appComponent throws IllegalStateException. The Builder has
         * no setter for module, so the component always gets a freshly made
         * WeatherForecastCityModule.
         */
        public WeatherForecastCityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (module == null) {
                this.module = new WeatherForecastCityModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWeatherForecastCityComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // checkNotNull makes a null argument fail here with NullPointerException, rather than
            // later inside build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class AppComponentProvider implements Provider<WeatherForecastRepository> {
        private final AppComponent appComponent;

        AppComponentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WeatherForecastRepository get() {
            // A null repository from the app component fails here with this message instead of
            // reaching the view model.
            return Preconditions.checkNotNull(appComponent.getWeatherForecastRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
