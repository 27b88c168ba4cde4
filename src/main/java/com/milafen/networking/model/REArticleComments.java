/*
 * Wraps a list of REArticleCommentItem and supplies a Taggable tag; the list reference passed in
 * is stored and handed back unchanged, so the holder and its callers share one list.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import java.util.List;

import app.utils.AppUtils;

import cache.Taggable;

public final class REArticleComments implements Taggable {

    private final List<REArticleCommentItem> items;

    public REArticleComments(List<REArticleCommentItem> items) {
        this.items = items;
    }

    public List<REArticleCommentItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
