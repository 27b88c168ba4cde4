/*
 * Shows a list of City entries in a RecyclerView as forecast rows, with position 0 drawn in a
 * separate first-day layout. getItemViewType maps a position to a type, and onCreateViewHolder
 * picks the layout by that type. onBindViewHolder fills the fields every row shares, then either
 * the weekday name or the city name. setItems swaps in a new list and redraws every row, and a
 * null list shows no rows.
 */
package com.milafen.features.weather_forecast.city;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.headsgreen.srbijadanas.R;

import java.util.Calendar;
import java.util.List;

import model.City;

public class WeatherForecastAdapter extends RecyclerView.Adapter<DayViewHolder> {

    /**
     * May be null, which getItemCount treats as zero rows. It is replaced whole by setItems.
     */
    private List<City> items;
    private final Listener listener;
    /**
     * One Calendar is shared by all binds. Its time is set just before each read, so nothing
     * carries over from one row to the next.
     */
    private Calendar calendar;

    public interface Listener {

    }

    WeatherForecastAdapter(@Nullable final List<City> items, final Listener listener) {
        this.items = items;
        this.listener = listener;
        this.calendar = Calendar.getInstance();
    }

    @Override
    public void onBindViewHolder(@NonNull final DayViewHolder holder, final int position) {
        final City day = items.get(position);
        final int viewType = getItemViewType(position);


        // Humidity and wind speed are cast to int, so 71.9 shows as 71. Pressure goes to its
        // format string unchanged.
        holder.humidity.setText(holder.itemView.getContext().getString(R.string.wf_city_humidity, (int) day.getHumidity()));
        holder.pressure.setText(holder.itemView.getContext().getString(R.string.wf_city_pressure, day.getPressure()));
        holder.windSpeed.setText(holder.itemView.getContext().getString(R.string.wf_city_wind_speed, (int) day.getWindSpeed()));
        // Both bounds truncate toward zero, so a minimum of -2.7 shows as -2.
        holder.temperatureRange.setText(holder.itemView.getContext().getString(R.string.wf_temperature_range,
            (int) day.getTempMin(), (int) day.getTempMax()));
        // Loads the icon as a bitmap into the row's image, using the image view's context for the
        // request.
        Glide.with(holder.photo.getContext())
            .asBitmap()
            .load(day.getIconUrl())
            .into(holder.photo);


        // Type 0 rows get a weekday name and the type 1 row gets the city name. Every other field
        // was already filled above for both types.
        switch (viewType) {
            case 0:
                // getDate is read as seconds. Multiplying by 1000L converts it to milliseconds in
                // long arithmetic, so 1600000000 becomes 1600000000000.
                calendar.setTimeInMillis(day.getDate() * 1000L);
                // Each of the seven Calendar day constants below maps to its own string resource.
                String dayName = "";
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        dayName = holder.itemView.getContext().getString(R.string.sunday);
                        break;

                    case Calendar.MONDAY:
                        dayName = holder.itemView.getContext().getString(R.string.monday);
                        break;

                    case Calendar.TUESDAY:
                        dayName = holder.itemView.getContext().getString(R.string.tuesday);
                        break;

                    case Calendar.WEDNESDAY:
                        dayName = holder.itemView.getContext().getString(R.string.wednesday);
                        break;

                    case Calendar.THURSDAY:
                        dayName = holder.itemView.getContext().getString(R.string.thursday);
                        break;

                    case Calendar.FRIDAY:
                        dayName = holder.itemView.getContext().getString(R.string.friday);
                        break;

                    case Calendar.SATURDAY:
                        dayName = holder.itemView.getContext().getString(R.string.saturday);
                        break;
                }

                holder.dayName.setText(dayName);

                break;
            case 1:
                holder.cityName.setText(day.getName());
                break;
        }
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Only type 1, which is position 0, gets the first-day layout. Any other type falls
            // through to the other-day layout.
            case 1:
                return new DayViewHolder(layoutInflater.inflate(R.layout.view_weather_forecast_first_day, parent, false));
        }
        return new DayViewHolder(layoutInflater.inflate(R.layout.view_weather_forecast_other_day, parent, false));
    }

    void setItems(final List<City> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the grid is empty until setItems supplies data.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Positions 0, 1 and 2 give types 1, 0 and 0. The value from super is not used.
        return position == 0 ? 1 : 0;
    }

}
