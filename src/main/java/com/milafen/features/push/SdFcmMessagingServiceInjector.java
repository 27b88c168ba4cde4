package com.milafen.features.push;

import app.glide.ScheduledTask;

/**
 * Sets the service's settings directly; onMessageReceived injects it again on each message.
 */
public final class SdFcmMessagingServiceInjector {

    public static void injectSettings(final SdFcmMessagingService sdFcmMessagingService, final ScheduledTask settings) {
        sdFcmMessagingService.settings = settings;
    }

}
