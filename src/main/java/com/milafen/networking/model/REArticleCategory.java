/*
 * Immutable server model of an article category, with a tid and a name set once in the
 * constructor. As a Taggable, it takes its cache tag from AppUtils.getClassNameOf applied to
 * itself.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REArticleCategory implements Taggable {

    private final int tid;
    private final String name;

    public REArticleCategory(int tid, String name) {
        this.tid = tid;
        this.name = name;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }

    public int getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }
}
