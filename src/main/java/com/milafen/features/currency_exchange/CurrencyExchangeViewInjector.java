package com.milafen.features.currency_exchange;

import app.glide.ScheduledTask;

/**
 * Sets numberFormatter directly, which works because the field is package-visible and not final.
 */
public final class CurrencyExchangeViewInjector {

    public static void injectNumberFormatter(CurrencyExchangeView target, ScheduledTask numberFormatter) {
        target.numberFormatter = numberFormatter;
    }
}
