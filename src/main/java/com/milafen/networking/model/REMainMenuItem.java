/*
 * One menu entry with a title, an int tid and an array of child REMainMenuItem objects, forming a
 * tree that callers walk by recursing into getSubmenu.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REMainMenuItem implements Taggable {

    private final String title;
    private final int tid;
    /**
     * submenu is stored without a check, so it may be null or empty for a leaf, and code that
     * walks the tree must handle both before recursing.
     */
    private final REMainMenuItem[] submenu;

    public REMainMenuItem(String title, int tid, REMainMenuItem[] submenu) {
        this.title = title;
        this.tid = tid;
        this.submenu = submenu;
    }

    public REMainMenuItem[] getSubmenu() {
        return submenu;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }

    public int getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }
}
