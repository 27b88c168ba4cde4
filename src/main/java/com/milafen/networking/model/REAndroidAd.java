/*
 * Immutable holder for seven strings, six numbered slots plus a sticky one; each is set once by
 * the constructor and read back through its matching getter, and getTag meets the Taggable
 * contract.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REAndroidAd implements Taggable {

    private final String P1;
    private final String P2;
    private final String P3;
    private final String P4;
    private final String P5;
    private final String P6;
    private final String Sticky;

    /**
     * Arguments map in order, so adSlot1 through adSlot6 become P1 through P6 and sticky becomes
     * Sticky; no value is checked, so a null is stored as given.
     */
    public REAndroidAd(String adSlot1, String adSlot2, String adSlot3, String adSlot4, String adSlot5, String adSlot6, String sticky) {
        P1 = adSlot1;
        P2 = adSlot2;
        P3 = adSlot3;
        P4 = adSlot4;
        P5 = adSlot5;
        P6 = adSlot6;
        Sticky = sticky;
    }

    public String getP1() {
        return P1;
    }

    public String getP2() {
        return P2;
    }

    public String getP3() {
        return P3;
    }

    public String getP4() {
        return P4;
    }

    public String getP5() {
        return P5;
    }

    public String getP6() {
        return P6;
    }

    public String getSticky() {
        return Sticky;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }
}
