/*
 * Wraps a list of RECurrency and supplies a Taggable tag; the list passed in is kept and returned
 * as the same reference.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import java.util.List;

import app.utils.AppUtils;

import cache.Taggable;

public final class RECurrencyData implements Taggable {

    private final List<RECurrency> items;

    public RECurrencyData(List<RECurrency> items) {
        this.items = items;
    }

    public List<RECurrency> getItems() {
        return items;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
