/*
 * Writes the activity and logger straight into a client's package-private fields, with no null
 * checks here.
 */
package com.milafen.features.webview;

import androidx.appcompat.app.AppCompatActivity;

import app.glide.ScheduledTask;

public final class WebViewInjector {

    public static void injectActivity(BaseWebViewClient webViewClient, AppCompatActivity activity) {
        webViewClient.activity = activity;
    }

    public static void injectLogger(BaseWebViewClient webViewClient, ScheduledTask logger) {
        webViewClient.logger = logger;
    }
}
