/*
 * Shows the multi-day forecast for one item id, passed as parent_id. onCreate builds the component
 * before calling the superclass's onCreate. handleIntent takes the id from saved state or from the
 * intent. It then posts a step that shows any forecast the view model already holds, and otherwise
 * starts a load through the repository. Load results go through updateForecast, which caches a
 * non-null forecast in the view model and shows the current one in the view.
 */
package com.milafen.features.weather_forecast.city;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.milafen.config.SdActivity;

import app.data.WeatherForecastList;
import modules.ActivityModule;
import navigation.ActivityNavigator;
import network.ConnectivityChecker;
import ui.observer.ActionObserver;
import app.status.RequestResult;
import app.utils.AppUtils;

public class WeatherForecastCityActivity extends SdActivity<WeatherForecastCityView, WeatherForecastCityViewImpl, Object> {

    private WeatherForecastCityComponent component;

    /**
     * If checkConnection throws NetworkErrorException, shows the no-internet dialog and returns
     * false without starting anything. Otherwise it starts this screen with itemId under parent_id
     * and returns true.
     */
    public static boolean start(final AppCompatActivity parent, final int itemId) {

        // Check internet connection
        try {
            ConnectivityChecker.checkConnection(parent);
        } catch (NetworkErrorException e) {
            e.printStackTrace();

            AppUtils.showNoInternetDialog(parent);

            return false;
        }

        final Intent intent = new Intent(parent, WeatherForecastCityActivity.class);
        intent.putExtra("parent_id", itemId);
        parent.startActivity(intent);

        return true;
    }

    private void observeForecast(final int parentId) {
        // Each call asks the repository for a new LiveData. If that is null, nothing is observed
        // and the screen stays as it is.
        final LiveData<RequestResult<WeatherForecastList>> liveData = component.getViewModel()
            .loadForecasts(parentId);

        if (liveData != null) {
            // Observes with this activity as lifecycle owner, so results arrive only while the
            // activity is active. The ActionObserver base also gets the view.
            liveData.observe(this, new ActionObserver<RequestResult<WeatherForecastList>>(
                this, getView()) {

                @Override
                protected void handleFailed(final RequestResult<WeatherForecastList> result) {
                    super.handleFailed(result);
                    // Passing null keeps any forecast the view model already holds, and that
                    // forecast is still redrawn.
                    updateForecast(null);
                }

                @Override
                protected void handleFinished(final RequestResult<WeatherForecastList> result) {
                    super.handleFinished(result);
                    updateForecast(result.data);
                }
            });
        }
    }

    private void updateForecast(@Nullable final WeatherForecastList forecast) {
        // A null forecast leaves the cached one in place instead of clearing it.
        if (forecast != null) {
            component.getViewModel()
                .setForecast(forecast);
        }

        final WeatherForecastList currentForecast = component.getViewModel()
            .getForecast();
        // When nothing is cached, the view is left untouched.
        if (currentForecast != null) {
            getView().showForecast(currentForecast);
            refreshView();
        }
    }

    @Override
    protected void handleIntent(@Nullable final Intent intent, @Nullable final Bundle savedInstanceState) {
        super.handleIntent(intent, savedInstanceState);

        // After recreation the id comes from saved state instead of the intent. A missing
        // parent_id extra reads as 0.
        if (savedInstanceState != null) {
            component.getViewModel()
                .restoreState(savedInstanceState);
        } else {
            if (intent != null) {
                component.getViewModel()
                    .setParentId(intent.getIntExtra("parent_id", 0));
            }
        }

        // The view model survives configuration changes, so a recreated screen usually finds the
        // forecast cached and skips the request. It loads only when nothing is held.
        getHandler().post(new Runnable() {

            @Override
            public void run() {
                final WeatherForecastList cachedForecast = component.getViewModel()
                    .getForecast();
                updateForecast(cachedForecast);

                if (cachedForecast == null) {
                    observeForecast(component.getViewModel()
                        .getParentId());
                }
            }
        });

    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Built before super.onCreate, so component is already set while the superclass's creation
        // code runs.
        component = DaggerWeatherForecastCityComponent
            .builder()
            .appComponent(getMilaFen().getAppComponent())
            .activityModule(new ActivityModule(this))
            .build();

        super.onCreate(savedInstanceState);


        // The result is ignored. The call makes the provider run provideView, which attaches a
        // view to this activity if none is attached yet.
        component.getView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the parent id is written, so after the process is recreated the forecast is loaded
        // again.
        component.getViewModel()
            .saveState(outState);
    }

    @Override
    public String getScreenName() {
        return "Weather Forecast Daily";
    }

    @Override
    public void refreshView() {
        if (canRefresh()) {
            ActivityNavigator.finishActivity(this);
            super.refreshView();
        }
    }
}
