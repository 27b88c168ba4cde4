/*
 * Immutable record of country, base and currency strings with a double price, set by the
 * constructor and returned through getters, plus a Taggable tag.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class RECurrency implements Taggable {

    private final String country;
    private final String base;
    private final String currency;
    /**
     * price is a double, so decimal amounts can carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private final double price;

    public RECurrency(String country, String base, String currency, double price) {
        this.country = country;
        this.base = base;
        this.currency = currency;
        this.price = price;
    }

    public String getBase() {
        return base;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
