/*
 * Wraps one REKillSwitchAndroid, so from REGeneral its int is read as
 * getKillswitch().getAndroid().getMvr(); it also supplies a Taggable tag.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REKillSwitch implements Taggable {

    private final REKillSwitchAndroid android;

    public REKillSwitch(REKillSwitchAndroid android) {
        this.android = android;
    }

    public REKillSwitchAndroid getAndroid() {
        return android;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
