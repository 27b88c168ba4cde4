/*
 * Inflates the forecast layout and shows the forecast days in a three-column grid. The constructor
 * sets up the RecyclerView, the adapter, which starts with no items, and the spacing decorations.
 * showForecast replaces the adapter's list with the forecast's items, and the adapter redraws
 * every row.
 */
package com.milafen.features.weather_forecast.city;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

import app.data.WeatherForecastList;
import decoration.HorizontalSpacingDecoration;
import decoration.SpacingItemDecoration;
import app.resources.ResourceUtils;
import app.ui.BaseListenerView;

public class WeatherForecastCityViewImpl extends BaseListenerView<Object> implements WeatherForecastCityView, WeatherForecastAdapter.Listener {

    private final WeatherForecastAdapter adapter;

    WeatherForecastCityViewImpl(final LayoutInflater inflater, @Nullable final ViewGroup viewGroup) {
        setView(inflater.inflate(R.layout.activity_weather_forecast_city, viewGroup, false));

        // RecyclerView
        final RecyclerView recyclerView = findView(R.id.rvWeatherForecast);
        // Three columns, scrolling vertically. The span lookup below decides how many columns each
        // row takes.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // Position 0 spans all three columns to match the adapter's first-day layout. With
                // five items the rows hold 1, 3 and 1 items.
                return position == 0
                    ? 3
                    : 1;
            }
        });

        // Starts with a null list, which the adapter counts as zero rows until showForecast runs.
        adapter = new WeatherForecastAdapter(null, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);

        // One medium margin is used by both the horizontal and the general spacing decorations.
        final int marginMedium = (int) ResourceUtils.getDimensionCompat(R.dimen.dim_margin_medium, getContext());
        recyclerView.addItemDecoration(new HorizontalSpacingDecoration(marginMedium));
        recyclerView.addItemDecoration(new SpacingItemDecoration(marginMedium));

    }

    @Override
    public void setActionState(int containerId, FragmentManager fragmentManager, boolean addToBackStack, String fragmentTag) {

    }

    @Override
    public void showForecast(final WeatherForecastList forecast) {
        // forecast must be non-null. The activity calls this only with the non-null forecast it
        // reads from the view model.
        adapter.setItems(forecast.getItems());
    }
}
