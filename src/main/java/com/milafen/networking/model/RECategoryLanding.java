/*
 * Groups two REArticleHeader arrays, items and featured, with one REAds object; the arrays are
 * stored and returned without copying, so writing into a returned array changes this object's
 * contents, and getTag supplies the Taggable tag.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class RECategoryLanding implements Taggable {

    private final REArticleHeader[] items;
    private final REAds ads;
    private final REArticleHeader[] featured;

    /**
     * items and featured have the same type, so swapping the first and third arguments compiles
     * without complaint.
     */
    public RECategoryLanding(REArticleHeader[] items, REAds ads, REArticleHeader[] featured) {
        this.items = items;
        this.ads = ads;
        this.featured = featured;
    }

    public REAds getAds() {
        return ads;
    }

    public REArticleHeader[] getFeatured() {
        return featured;
    }

    public REArticleHeader[] getItems() {
        return items;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
