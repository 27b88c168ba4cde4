/*
 * Holds the exchange screen's state, namely the two chosen currencies, the two amounts and the
 * loaded rate list, in a ViewModel so it survives activity recreation. Currencies are resolved by
 * code or id against the rate list, with the default currency answered before any search. The
 * repository must be set before getRateState, which starts a load on each call.
 */
package com.milafen.features.currency_exchange;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.data.MainMenuRepository;
import app.data.MenuList;
import app.status.ResultLiveData;
import app.utils.AppUtils;
import model.Currency;

public class CurrencyExchangeViewModel extends ViewModel {

    private Currency fromCurrency;
    private Currency toCurrency;
    private double leftAmount;
    private double rightAmount;
    private MenuList rateList;
    private MainMenuRepository repository;
    private ResultLiveData<MenuList> rateState;

    /*package*/ void saveState(Bundle bundle){
    }

    /*package*/ void restoreState(Bundle bundle) {
    }

    public void setRepository(MainMenuRepository repository) {
        this.repository = repository;
    }

    private Currency findCurrencyByCode(String pCurrencyCode) {

        // The code RSD returns a new default currency without searching the list.
        if("RSD".equals(pCurrencyCode)) {
            return AppUtils.createDefaultCurrency();
        }

        // Linear search returning the first match; the result is null when no list is loaded or no
        // code matches.
        Currency result = null;
        if(getRateList() != null && getRateList().getItems() != null) {
            for(Currency currency:getRateList().getItems()) {
                if(currency.getCode().equals(pCurrencyCode)) {
                    result = currency;
                    break;
                }
            }
        }

        return result;
    }

    private Currency findCurrencyById(int pCurrencyId) {

        // Id of the local default currency.
        if(pCurrencyId == -333) {
            return AppUtils.createDefaultCurrency();
        }

        // As with codes, the first matching id wins and null means no list or no match.
        Currency result = null;
        if(getRateList() != null && getRateList().getItems() != null) {
            for(Currency currency:getRateList().getItems()) {
                if(currency.getId() == pCurrencyId) {
                    result = currency;
                    break;
                }
            }
        }

        return result;
    }


    public void setLeftAmount(double leftAmount) {
        this.leftAmount = leftAmount;
    }

    public void setRightAmount(double rightAmount) {
        this.rightAmount = rightAmount;
    }

    public void setRateList(MenuList rateList) {
        this.rateList = rateList;
    }

    public void resetToDefaults(boolean reset) {

        // With reset false, defaults apply only when neither currency is set, so an existing
        // selection survives a later applyRates. The target becomes EUR from the list, or null if
        // the list has no EUR entry.
        if(reset || (getFromCurrency() == null && getToCurrency() == null)) {

            setLeftAmount(0);
            setRightAmount(0);

            setFromCurrency(AppUtils.createDefaultCurrency());
            setToCurrency(findCurrencyByCode("EUR"));
        }
    }

    public double getLeftAmount() {
        return leftAmount;
    }

    public double getRightAmount() {
        return rightAmount;
    }

    public MenuList getRateList() {
        return rateList;
    }

    public Currency getFromCurrency() {
        return fromCurrency;
    }

    public void setFromCurrencyById(int currencyId) {
        setFromCurrency(findCurrencyById(currencyId));
    }

    public void setFromCurrency(Currency fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public Currency getToCurrency() {
        return toCurrency;
    }

    public void setToCurrencyById(int currencyId) {
        setToCurrency(findCurrencyById(currencyId));
    }

    public void setToCurrency(Currency toCurrency) {
        this.toCurrency = toCurrency;
    }

    ResultLiveData<MenuList> getRateState() {

        // Throws NullPointerException if setRepository was never called; each call also replaces
        // the stored rateState.
        return rateState = repository.loadMainMenu();
    }

}
