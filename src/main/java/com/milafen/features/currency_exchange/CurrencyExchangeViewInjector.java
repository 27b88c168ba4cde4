package com.milafen.features.currency_exchange;

import app.glide.ScheduledTask;

/**
 * Sets settings directly, which works because the field is package-visible and not final.
 */
public final class CurrencyExchangeViewInjector {

    public static void injectSettings(CurrencyExchangeView target, ScheduledTask settings) {
        target.settings = settings;
    }
}
