/*
 * Wraps a list of REZodiacItem and supplies a Taggable tag; the list is stored and returned as the
 * same reference, with no copy.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import java.util.List;

import app.utils.AppUtils;

import cache.Taggable;

public final class REZodiac implements Taggable {

    private final List<REZodiacItem> items;

    public REZodiac(List<REZodiacItem> items) {
        this.items = items;
    }

    public List<REZodiacItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
