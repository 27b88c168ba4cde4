/*
 * Holds a single int, mvr, set once by the constructor and returned by getMvr; nothing here
 * compares or checks it.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REKillSwitchAndroid implements Taggable {

    private final int mvr;

    public REKillSwitchAndroid(int mvr) {
        this.mvr = mvr;
    }

    public int getMvr() {
        return mvr;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
