/*
 * Holds the City items that a weather forecast load delivers for one region.
 */
package app.data;

import java.util.List;

import model.City;

public class WeatherForecastList {
    private final List<City> items;

    public WeatherForecastList(List<City> items) {
        this.items = items;
    }

    public List<City> getItems() {
        return items;
    }
}
