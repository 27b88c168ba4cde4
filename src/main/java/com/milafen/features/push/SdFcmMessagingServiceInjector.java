package com.milafen.features.push;

import app.glide.ScheduledTask;

/**
 * Sets the service's notifier directly; onMessageReceived injects it again on each message.
 */
public final class SdFcmMessagingServiceInjector {

    public static void injectNotifier(final SdFcmMessagingService sdFcmMessagingService, final ScheduledTask notifier) {
        sdFcmMessagingService.mNotifier = notifier;
    }

}
