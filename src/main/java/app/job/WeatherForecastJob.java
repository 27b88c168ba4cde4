/*
 * Returns weather entries for the root level (regionId −1) or for the children of one region. When
 * the chosen entries are missing or older than the cache window, it first reloads the whole
 * forecast tree from the server. The downloaded tree is flattened into rows with indexes, parent
 * links and counting-down timestamps, the table is cleared and refilled, and the chosen level is
 * read back. Failures are reported and yield a null result instead of an exception.
 */
package app.job;

import android.content.Context;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;
import com.milafen.networking.model.REWeatherForecast;
import com.milafen.networking.model.REWeatherForecastItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import api.ApiService;
import app.article.db.WeatherForecastDao;
import app.data.WeatherForecastList;
import app.factory.ModelFactory;
import app.handler.BaseStatusHandler;
import model.City;
import network.ConnectivityChecker;
import app.status.ErrorHandler;
import app.status.RequestResult;

public class WeatherForecastJob extends ErrorHandler<WeatherForecastList> {

    private final int regionId;
    private final ApiService settings;
    private final SdDatabase database;

    WeatherForecastJob(BaseStatusHandler<RequestResult<WeatherForecastList>> statusHandler, int regionId, SdDatabase database,
                       ApiService settings) {
        super(statusHandler, R.id.job_get_weather_forecast);
        this.database = database;
        this.settings = settings;
        this.regionId = regionId;
    }

    @Override
    public WeatherForecastList execute(int jobId, int itemId) throws InterruptedException {

        Context context = getContext();
        WeatherForecastDao weatherForecastDao = database.weatherForecastDao();

        WeatherForecastList result = null;
        List<City> cities;
        boolean tobeUpdated;
        long oldestTimestamp;
        REWeatherForecast remoteWeatherForecast;
        int i = 0;
        REWeatherForecastItem forecastItem;
        City city;

        try {
            notifyStarted(R.string.loading_weather_forecast_data);

            // Select parent weather event
            if (regionId == -1) {
                cities = weatherForecastDao.getRootForecasts();
            } else {
                cities = weatherForecastDao.getForecastsByParentId(regionId);
            }
            // Check if data is out of sync
            tobeUpdated = cities == null || cities.size() == 0;

            // The oldest cached entry decides: if any row of this level is older than
            // getWeatherCacheMillis, the whole tree is reloaded.
            if (cities != null) {
                // Find oldest timestamp in cached forecasts
                oldestTimestamp = Long.MAX_VALUE;
                i = 0;
                while (i < cities.size()) {
                    city = cities.get(i);
                    oldestTimestamp = Math.min(oldestTimestamp, city.getTimestamp());
                    i++;
                }
                // Check if it's time to resync
                tobeUpdated |= (Math.abs(System.currentTimeMillis() - oldestTimestamp) > settings.getWeatherCacheMillis());
            }
            // Update weather forecast
            if (tobeUpdated) {
                // Verify connection to proceed
                ConnectivityChecker.checkConnection(context);
                // Load from remote source
                remoteWeatherForecast = settings.getWeatherForecast();
                // Fill in cache
                if (remoteWeatherForecast != null && remoteWeatherForecast.getItems() != null) {
                    // The factor of 8 only presizes the list; it sets no limit on the number of
                    // rows.
                    cities = new ArrayList<>(remoteWeatherForecast.getItems().size() * 8);
                    Stack<REWeatherForecastItem> stackForecastItems = new Stack<>();
                    stackForecastItems.addAll(remoteWeatherForecast.getItems());
                    i = 0;
                    int timestamp = 10000;
                    int parentId = 0;
                    // Depth-first flattening: an item with daily entries becomes a placeholder,
                    // and its children are pushed, so they are popped next and take its index as
                    // their parent. With top items A(a1, a2) and B(b1), B gets index 0 and
                    // timestamp 10000, b1 index 1 with parent 0 (9999), A index 2 (9998), a2 index
                    // 3 with parent 2 (9997), and a1 index 4 with parent 2 (9996).
                    while (!stackForecastItems.empty()) {
                        forecastItem = stackForecastItems.pop();
                        if (forecastItem.getDaily() != null) {
                            city = ModelFactory.weatherPlaceholder(forecastItem, i, timestamp);
                            cities.add(city);
                            stackForecastItems.addAll(forecastItem.getDaily());
                            parentId = i;
                            i += 1;
                        } else {
                            city = ModelFactory.weatherItem(forecastItem, i, parentId, timestamp);
                            cities.add(city);
                            i += 1;
                        }
                        timestamp -= 1;
                    }
                }
                // Write weather data to database
                weatherForecastDao.deleteAll();
                // When the server answer or its item list is null, cities still holds the rows
                // read for the selected level, so only those are written back after deleteAll
                // clears every level.
                weatherForecastDao.insertForecasts(cities);
            }
            // Prepare result

            // Reload forecasts from database
            if (regionId == -1) {
                cities = weatherForecastDao.getRootForecasts();
            } else {
                cities = weatherForecastDao.getForecastsByParentId(regionId);
            }
            result = new WeatherForecastList(cities);
        } catch (Exception e) {
            notifyFailed(R.string.loading_weather_forecast_failed, e);
            // The finally block still runs before this return and sends the empty-data finish, so
            // callers get null rather than an exception.
            return result;
        } finally {
            // Detect broken message sequence
            if (result == null && isRunning()) {
                // Unexpected ending
                notifyFinished(R.string.loading_data_empty, null);
            }
        }

        // Reached only on success, when result holds the re-read rows.
        if (isRunning()) {
            notifyFinished(R.string.loading_data_finished, result);
        }
        return result;
    }
}
