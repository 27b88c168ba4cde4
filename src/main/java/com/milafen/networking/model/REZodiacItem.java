/*
 * Immutable triple of zodiac_time, zodiac_name and zodiac_text strings, set by the constructor and
 * read through getters, with a Taggable tag.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REZodiacItem implements Taggable {

    private final String zodiac_time;
    private final String zodiac_name;
    private final String zodiac_text;

    /**
     * All three parameters are Strings in time, name, text order, so a swapped call still
     * compiles, and nothing here checks for null or empty values.
     */
    public REZodiacItem(String zodiac_time, String zodiac_name, String zodiac_text) {
        this.zodiac_time = zodiac_time;
        this.zodiac_name = zodiac_name;
        this.zodiac_text = zodiac_text;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }

    public String getZodiac_name() {
        return zodiac_name;
    }

    public String getZodiac_text() {
        return zodiac_text;
    }

    public String getZodiac_time() {
        return zodiac_time;
    }
}
