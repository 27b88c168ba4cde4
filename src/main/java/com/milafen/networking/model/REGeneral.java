/*
 * Immutable bundle of a css string, an REMainMenuItem array whose entries can nest further items
 * through their submenu, and one REKillSwitch, all set by the constructor and read through
 * getters, with a Taggable tag.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REGeneral implements Taggable {

    private final String css;
    /**
     * The menu array is stored and returned without a copy, so writes through getMenu reach this
     * object.
     */
    private final REMainMenuItem[] menu;
    private final REKillSwitch killswitch;

    public REGeneral(String css, REMainMenuItem[] menu, REKillSwitch killswitch) {
        this.css = css;
        this.menu = menu;
        this.killswitch = killswitch;
    }

    public String getCss() {
        return css;
    }

    public REKillSwitch getKillswitch() {
        return killswitch;
    }

    public REMainMenuItem[] getMenu() {
        return menu;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
