/*
 * Exposes the screen's view model and view to the activity.
 */
package com.milafen.features.currency_exchange;

interface CurrencyExchangeComponent {

    CurrencyExchangeViewModel viewModel();

    CurrencyExchangeContract view();

}
