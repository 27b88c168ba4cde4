/*
 * Binds a list of cities to grid cells showing a photo, the name, a bold whole-degree temperature
 * and the pressure. It forwards taps to a CityClickListener. Each bound cell carries its City as a
 * tag, so one shared click handler can tell which city was tapped. The list may be null until
 * setCities supplies one.
 */
package com.milafen.features.weather_forecast.list;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.headsgreen.srbijadanas.R;

import java.util.List;

import model.City;

public class WeatherForecastAdapter
        extends RecyclerView.Adapter<WeatherForecastViewHolder>
        implements View.OnClickListener {
    private final CityClickListener listener;
    private List<City> cities;

    public WeatherForecastAdapter(List<City> cities, CityClickListener listener) {
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(WeatherForecastViewHolder holder, int position) {
        City city = cities.get(position);
        // The tag is the only link from a cell back to its city in onClick. The adapter itself is
        // the click listener for every cell.
        holder.itemView.setTag(R.id.tag_weather_forecast_item, city);
        holder.itemView.setOnClickListener(this);

        // Glide loads the photo URL into the cell's image view asynchronously.
        Glide.with(holder.photo.getContext()).asBitmap().load(city.getPhotoUrl()).into(holder.photo);

        holder.cityName.setText(city.getName());

        // The int cast truncates toward zero, so 21.7 shows as 21°C and -3.9 as -3°C. The label
        // string comes first, and Html.fromHtml turns the b tags into a bold span.
        Spanned temp = Html.fromHtml(
                holder.itemView.getContext().getString(R.string.weather_forecast_temperature) +
                        " <b>" + (int) city.getTemperature() + "°C</b>"
        );
        holder.temperature.setText(temp);

        // The pressure value fills the format argument of the pressure string resource.
        holder.pressure.setText(holder.itemView.getContext().getString(R.string.weather_forecast_pressure, city.getPressure()));
    }

    @Override
    public WeatherForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new WeatherForecastViewHolder(
                inflater.inflate(R.layout.view_weather_forecast_city, parent, false)
        );
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return cities == null ? 0 : cities.size();
    }

    void setCities(List<City> cities) {
        this.cities = cities;
        // Replaces the whole list reference and redraws every cell without diffing.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A view without the tag yields null, and the tap is then ignored.
        City city = (City) v.getTag(R.id.tag_weather_forecast_item);
        if (city != null)
            listener.onCitySelected(city);
    }

    public interface CityClickListener {
        void onCitySelected(City city);
    }
}
