package com.milafen.features.push;

import app.glide.ScheduledTask;

/**
 * Sets the worker's notifier directly, the same field its constructor fills from the app
 * component.
 */
public final class NotificationWorkerInjector {

    public static void injectNotifier(final NotificationWorker notificationWorker, final ScheduledTask notifier) {
        notificationWorker.mNotifier = notifier;
    }

}
