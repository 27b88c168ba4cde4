package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the weather_forecast table. A city row has parentId -1; its days have the city's
 * id as parentId. date is the forecast day in seconds, receivedTime when the row was received.
 */
@Entity(tableName = "weather_forecast")
public class City {
    @PrimaryKey
    private final int id;
    private final int parentId;
    private final String iconUrl;
    private final String city;
    private final double temperature;
    private final double pressure;
    private final double humidity;
    private final double wind;
    private final long date;
    private final double minTemperature;
    private final double maxTemperature;
    private final long receivedTime;
    private final int sortOrder;

    public City(int id, int parentId, String iconUrl, String city, double temperature, double pressure, double humidity, double wind, long date, double minTemperature, double maxTemperature, long receivedTime, int sortOrder) {
        this.id = id;
        this.parentId = parentId;
        this.iconUrl = iconUrl;
        this.city = city;
        this.temperature = temperature;
        this.pressure = pressure;
        this.humidity = humidity;
        this.wind = wind;
        this.date = date;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.receivedTime = receivedTime;
        this.sortOrder = sortOrder;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The weather icon, the same value as getIconUrl().
     */
    public String getPhotoUrl() {
        return iconUrl;
    }

    public String getCity() {
        return city;
    }

    /**
     * The city's name, the same value as getCity().
     */
    public String getName() {
        return city;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getPressure() {
        return pressure;
    }

    public double getHumidity() {
        return humidity;
    }

    public double getWind() {
        return wind;
    }

    /**
     * The wind speed, the same value as getWind().
     */
    public double getWindSpeed() {
        return wind;
    }

    public long getDate() {
        return date;
    }

    public double getMinTemperature() {
        return minTemperature;
    }

    /**
     * The same value as getMinTemperature().
     */
    public double getTempMin() {
        return minTemperature;
    }

    public double getMaxTemperature() {
        return maxTemperature;
    }

    /**
     * The same value as getMaxTemperature().
     */
    public double getTempMax() {
        return maxTemperature;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    /**
     * When the row was received, the same value as getReceivedTime().
     */
    public long getTimestamp() {
        return receivedTime;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
