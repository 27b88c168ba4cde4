/*
 * Pairs an image source string with an REArticleImageDerivates that holds thumb, featured and
 * single strings; both are set once in the constructor and returned as given, and getTag supplies
 * the Taggable tag.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REArticleImage implements Taggable {

    private final String source;
    private final REArticleImageDerivates derivates;

    public REArticleImage(String source, REArticleImageDerivates derivates) {
        this.source = source;
        this.derivates = derivates;
    }

    public REArticleImageDerivates getDerivates() {
        return derivates;
    }

    public String getSource() {
        return source;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
