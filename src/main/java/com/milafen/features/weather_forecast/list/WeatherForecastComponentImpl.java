/*
 * Wires the list screen's objects by hand in the style of Dagger. initialize builds providers in
 * dependency order: first the activity, then the view and view model from the module. The
 * repository is fetched from the parent AppComponent on demand. DoubleCheck wraps the activity,
 * view and view model providers, so each object is created once per component and then returned
 * again. Builder requires the activity module and the parent component, and supplies a default
 * module.
 */
package com.milafen.features.weather_forecast.list;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import app.data.WeatherForecastRepository;
import injection.AppComponent;
import inject.ActivityModule;
import inject.ActivityModuleFactory;
import dagger.internal.DoubleCheck;

public final class WeatherForecastComponentImpl implements WeatherForecastComponent {
    private AppComponent parentComponent;
    private Provider<WeatherForecastView> viewProvider;
    private Provider<WeatherForecastActivity> activityProvider;
    private Provider<WeatherForecastViewModel> viewModelProvider;
    private Provider<WeatherForecastRepository> dependencyProvider;

    private void initialize(Builder builder) {
        // This provider must exist first because the view and view model factories below both take
        // it.
        this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(builder.activityModule));
        this.viewProvider = DoubleCheck.provider(WeatherForecastViewFactory.create(builder.module, this.activityProvider));
        // This provider is not cached, so each get asks AppComponent again. The view model factory
        // calls it only when it first creates the view model.
        this.dependencyProvider = new DependencyProvider(builder.parentComponent);
        this.viewModelProvider = DoubleCheck.provider(WeatherForecastViewModelFactory.create(builder.module, this.activityProvider, this.dependencyProvider));
        this.parentComponent = builder.parentComponent;
    }

    private WeatherForecastComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public WeatherForecastViewModel viewModel() {
        // The first call builds the view model through the module; later calls return the same
        // instance.
        return this.viewModelProvider.get();
    }

    @Override
    public WeatherForecastView view() {
        // The first call makes the module attach a view to the activity if needed; later calls
        // return the cached view.
        return this.viewProvider.get();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private WeatherForecastModule module;
        private AppComponent parentComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the missing type when the activity module or the
         * parent component was not set. A missing module is replaced by a new
         * WeatherForecastModule instead.
         */
        public WeatherForecastComponent build() {
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.module == null) {
                    this.module = new WeatherForecastModule();
                }

                if (this.parentComponent == null) {
                    throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
                } else {
                    return new WeatherForecastComponentImpl(this);
                }
            }
        }

        public Builder setParentComponent(AppComponent parentComponent) {
            // checkNotNull throws at the setter on null, so the mistake surfaces here rather than
            // in build.
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }

    /**
     * Adapts the AppComponent repository getter into a Provider for the view model factory.
     */
    private static class DependencyProvider implements Provider<WeatherForecastRepository> {
        private final AppComponent parentComponent;

        DependencyProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public WeatherForecastRepository get() {
            // A null repository from the parent component throws NullPointerException with this
            // message.
            return Preconditions.checkNotNull(this.parentComponent.getWeatherForecastRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
