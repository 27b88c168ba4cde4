package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the currency table: a currency and its price in dinars.
 */
@Entity(tableName = "currency")
public class Currency {
    @PrimaryKey
    private final int id;
    private final String code;
    private final String description;
    private final String country;
    private final double priceRSD;
    private final long receivedTime;

    public Currency(int id, String code, String description, String country, double priceRSD, long receivedTime) {
        this.id = id;
        this.code = code;
        this.description = description;
        this.country = country;
        this.priceRSD = priceRSD;
        this.receivedTime = receivedTime;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getCountry() {
        return country;
    }

    public double getPriceRSD() {
        return priceRSD;
    }

    /**
     * The exchange rate, the same value as getPriceRSD().
     */
    public double getRate() {
        return priceRSD;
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
}
