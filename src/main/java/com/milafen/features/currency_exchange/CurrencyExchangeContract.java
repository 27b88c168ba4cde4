/*
 * Two-way contract for the exchange screen: the outer methods are what the activity tells the view
 * to show, and CurrencyExchangeCallbacks is what the view reports back to the activity.
 */
package com.milafen.features.currency_exchange;

import app.data.ItemBundle;
import app.data.MenuList;
import base.BaseView;
import model.Currency;

interface CurrencyExchangeContract extends BaseView {

    interface CurrencyExchangeCallbacks {

        void onLeftCurrencyClick();
        void onRightCurrencyClick();
        void onConvert();
        void onResultReady(ItemBundle bundle);
        void setAmounts(double leftAmount, double rightAmount);

    }

    void showRateList(MenuList rates);
    void renderRates(Currency fromCurrency, Currency toCurrency, double leftAmount,
                            double rightAmount);

}
