/*
 * Shows a grid of cities with their forecast and hands a chosen result back to the activity that
 * started it. onCreate builds the component, and asking it for the view makes the module attach a
 * view if none is attached yet; the result then defaults to canceled. handleIntent restores the
 * parent id. On the next handler turn it either shows a forecast the view model already holds or
 * requests one from the repository. Loaded data flows through applyForecast into the view model
 * and then to the view. City taps open the city detail screen, while onResult returns RESULT_OK
 * with an extras bundle and finishes.
 */
package com.milafen.features.weather_forecast.list;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milafen.config.SdActivity;
import com.milafen.features.weather_forecast.city.WeatherForecastCityActivity;

import app.data.ItemBundle;
import app.data.WeatherForecastList;
import inject.ActivityModule;
import app.status.ResultLiveData;
import model.City;
import navigation.ActivityNavigator;
import network.ConnectivityChecker;
import ui.observer.ActionObserver;
import app.status.RequestResult;
import app.utils.AppUtils;

public class WeatherForecastActivity
        extends SdActivity<WeatherForecastView, WeatherForecastViewImpl, WeatherForecastView.Listener>
        implements WeatherForecastView.Listener {
    private WeatherForecastComponent component;

    /**
     * When ConnectivityChecker throws NetworkErrorException, this shows the no-internet dialog and
     * returns false without starting anything. Otherwise it starts this screen for a result under
     * the given request code and returns true.
     */
    public static boolean start(AppCompatActivity c, int requestCode) {
        try {
            ConnectivityChecker.checkConnection(c);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(c);
            return false;
        }

        Intent intent = new Intent(c, WeatherForecastActivity.class);
        c.startActivityForResult(intent, requestCode);
        return true;
    }

    /**
     * Each call asks the view model for a fresh request for parentId. A null live data means
     * nothing is observed, and the screen keeps whatever it already shows.
     */
    private void observeForecast(int parentId) {
        ResultLiveData<WeatherForecastList> liveData = component.viewModel().loadForecast(parentId);

        if (liveData == null) return;

        liveData.observe(this, new ActionObserver<RequestResult<WeatherForecastList>>(this, getView()) {
            @Override
            protected void handleFailed(RequestResult<WeatherForecastList> result) {
                super.handleFailed(result);
                // Passing null re-shows any forecast stored earlier, so a failed reload does not
                // blank a grid that was already filled.
                applyForecast(null);
            }

            @Override
            protected void handleFinished(RequestResult<WeatherForecastList> result) {
                super.handleFinished(result);
                applyForecast(result.data);
                refreshView();
            }
        });
    }

    /**
     * A non-null argument replaces the view model's forecast. The stored value is then read back,
     * so a null argument falls back to the previous forecast, and nothing is shown when both are
     * null.
     */
    private void applyForecast(WeatherForecastList forecast) {
        if (forecast != null)
            component.viewModel().setForecast(forecast);

        forecast = component.viewModel().getForecast();

        if (forecast != null)
            getView().showForecast(forecast);
    }

    @Override
    public void onResult(ItemBundle result) {
        Intent intent = new Intent();
        intent.putExtra("extra_action_required", 100);

        Bundle extras = new Bundle();
        intent.putExtra("category", extras);
        // The result's fields are written into the bundle stored under "category", which the
        // caller receives through the intent set below.
        ItemBundle.toBundle(result, extras);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void handleIntent(Intent intent, Bundle savedInstanceState) {
        super.handleIntent(intent, savedInstanceState);

        // Only the parent id comes from the saved bundle. The forecast itself is never saved, but
        // a view model kept by the activity can still hold one.
        if (savedInstanceState != null)
            component.viewModel().restoreState(savedInstanceState);

        // Posting to the handler defers this work until the current message, including the rest of
        // onCreate, has finished.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                WeatherForecastList forecast = component.viewModel().getForecast();
                applyForecast(forecast);

                // A network load starts only when no forecast is held, so a retained view model
                // avoids a reload. The parent id is -1 unless it was restored or set.
                if (forecast == null)
                    observeForecast(component.viewModel().getParentId());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is created before super.onCreate so that it is ready for anything the base
        // class runs during creation.
        component = WeatherForecastComponentImpl.builder()
                .setParentComponent(getApp().getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .build();

        super.onCreate(savedInstanceState);
        // Called for its side effect: the module attaches a view to this activity when none is
        // attached yet.
        component.view();
        // Leaving without a pick reports canceled; onResult later replaces this with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The parent id saved here is read back by handleIntent through restoreState.
        component.viewModel().saveState(outState);
    }

    @Override
    public String getScreenName() {
        return "Weather Forecast";
    }

    @Override
    public void refreshView() {
        // Back-navigation preparation and the base refresh both happen only when canRefresh allows
        // it.
        if (canRefresh()) {
            ActivityNavigator.prepareGoBack(this);
            super.refreshView();
        }
    }

    @Override
    public void onCitySelected(City city) {
        // Opens the detail screen for the tapped city's id; this screen stays open and its result
        // is not set.
        WeatherForecastCityActivity.start(this, city.getId());
    }
}
