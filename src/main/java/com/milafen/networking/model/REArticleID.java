/*
 * Holds one article nid as a String, unlike the long nid in REArticleHeader, and supplies a
 * Taggable tag.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REArticleID implements Taggable {

    private final String nid;

    public REArticleID(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
