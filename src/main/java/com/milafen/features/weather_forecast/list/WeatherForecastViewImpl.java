/*
 * Inflates the list screen and lays out city cells in a two-column vertical grid. It relays
 * adapter events to every registered listener. Taps reach it from the adapter through
 * CityClickListener, and results arrive through onResult; each is passed on to the listeners
 * through checkAll. showForecast replaces the adapter's list with the forecast's items.
 */
package com.milafen.features.weather_forecast.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

import app.ui.BaseListenerView;
import callback.FragmentCallbacks;
import callback.ViewBinder;
import app.data.ItemBundle;
import app.data.WeatherForecastList;
import decoration.HorizontalSpacingDecoration;
import decoration.SpacingItemDecoration;
import model.City;
import app.resources.ResourceUtils;

public class WeatherForecastViewImpl
        extends BaseListenerView<WeatherForecastView.Listener>
        implements WeatherForecastView, WeatherForecastAdapter.CityClickListener, FragmentCallbacks {
    private final WeatherForecastAdapter adapter;

    WeatherForecastViewImpl(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with a null parent and attachToRoot false, so the layout is not added to any
        // hierarchy here.
        setView(inflater.inflate(R.layout.activity_weather_forecast, parent, false));
        new ViewBinder(getView()).register(this);

        RecyclerView recyclerView = findView(R.id.rvWeatherForecast);
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.VERTICAL, false);
        // The adapter starts with a null list, which shows zero items until showForecast runs.
        adapter = new WeatherForecastAdapter(null, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, the full redraw in setCities swaps cells without change
        // animations.
        recyclerView.setItemAnimator(null);

        // The same medium margin, converted to whole pixels, feeds both spacing decorations.
        int space = (int) ResourceUtils.getDimensionCompat(R.dimen.dim_margin_medium, getContext());
        recyclerView.addItemDecoration(new HorizontalSpacingDecoration(space));
        recyclerView.addItemDecoration(new SpacingItemDecoration(space));
    }

    @Override
    public void setActionState(int requestCode, FragmentManager childFragmentManager, boolean cancel, String reason) {
        // Fragment results are not handled on this screen.
    }

    @Override
    public void onResult(final ItemBundle result) {
        // Every listener passed to the predicate receives the result, and the predicate returns
        // true for each one.
        checkAll(new ListenerPredicate<Listener>() {
            @Override
            public boolean test(Listener listener) {
                listener.onResult(result);
                return true;
            }
        });
    }

    @Override
    public void onCitySelected(final City city) {
        // Same pattern as onResult: the tapped city goes to every listener the predicate is given.
        checkAll(new ListenerPredicate<Listener>() {
            @Override
            public boolean test(Listener listener) {
                listener.onCitySelected(city);
                return true;
            }
        });
    }

    @Override
    public void showForecast(WeatherForecastList weatherForecast) {
        // weatherForecast must be non-null. The activity calls this only with a non-null forecast,
        // and a null item list shows as empty.
        adapter.setCities(weatherForecast.getItems());
    }
}
