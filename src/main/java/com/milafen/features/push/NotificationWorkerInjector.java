package com.milafen.features.push;

import app.glide.ScheduledTask;

/**
 * Sets the worker's settings directly, the same field its constructor fills from the app
 * component.
 */
public final class NotificationWorkerInjector {

    public static void injectSettings(final NotificationWorker notificationWorker, final ScheduledTask settings) {
        notificationWorker.settings = settings;
    }

}
