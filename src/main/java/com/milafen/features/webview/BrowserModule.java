/*
 * Supplies the activity's BrowserView, creating a full-layout BrowserViewImpl with the activity as
 * listener only when none is attached.
 */
package com.milafen.features.webview;

import android.view.LayoutInflater;

class BrowserModule {
    BrowserView provideBrowserView(BrowserActivity activity) {
        if (activity.getView() == null) {
            activity.attachView(new BrowserViewImpl(LayoutInflater.from(activity), null), activity);
        }
        return activity.getView();
    }
}
