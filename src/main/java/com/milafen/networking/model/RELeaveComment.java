/*
 * Carries no fields and its only member is getTag, so instances differ only by identity.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class RELeaveComment implements Taggable {

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }

}
