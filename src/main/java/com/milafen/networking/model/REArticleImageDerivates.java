/*
 * Immutable trio of strings named thumb, featured and single, set by the constructor and read
 * through getters, with a Taggable tag.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REArticleImageDerivates implements Taggable {

    private final String thumb;
    private final String featured;
    private final String single;

    /**
     * The argument order is thumb, featured, single, and all three are Strings, so a swapped call
     * still compiles and mixes them up.
     */
    public REArticleImageDerivates(String thumb, String featured, String single) {
        this.thumb = thumb;
        this.featured = featured;
        this.single = single;
    }

    public String getFeatured() {
        return featured;
    }

    public String getSingle() {
        return single;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }

    public String getThumb() {
        return thumb;
    }
}
