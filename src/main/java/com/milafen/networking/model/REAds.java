/*
 * Immutable holder that wraps one REAndroidAd, returned by getAndroid, and supplies a Taggable tag
 * through AppUtils.getClassNameOf.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REAds implements Taggable {

    private final REAndroidAd Android;

    public REAds(REAndroidAd android) {
        Android = android;
    }

    public REAndroidAd getAndroid() {
        return Android;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
