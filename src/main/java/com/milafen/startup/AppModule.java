/*
 * Supplies the objects behind the app component's settings, tracker, API service and feed API;
 * AppComponentImpl reaches each method through a factory class and caches the result.
 */
package com.milafen.startup;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.headsgreen.srbijadanas.R;

import api.ApiService;
import api.FeedApi;
import app.glide.ScheduledTask;

class AppModule {
    ScheduledTask createConfig(Context context) {
        ScheduledTask task = new ScheduledTask(context, 1, "");
        // The object returned by resolveFor, not the one just constructed, becomes the settings.
        task = task.resolveFor(context);
        return task;
    }

    @Nullable
    Tracker provideTracker(Context context) {
        // A tracker configured from the analytics XML resource is built only when Play services
        // report SUCCESS; any other status yields null.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            return GoogleAnalytics.getInstance(context).newTracker(R.xml.analytics);
        } else {
            return null;
        }
    }

    ApiService provideApiService(ScheduledTask task) {
        return task.getHttpClientFor();
    }

    FeedApi provideFeedApi(ScheduledTask task) {
        // Delegates to provideApiService, so the result is an ApiService used as a FeedApi.
        return provideApiService(task);
    }
}
