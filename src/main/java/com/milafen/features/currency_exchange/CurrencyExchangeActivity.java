/*
 * Runs a currency converter screen that loads exchange rates, lets the user pick a source and a
 * target currency, and converts a typed amount in either direction. The activity owns a per-screen
 * component whose cached view model holds the currencies, amounts and rate list, while the view
 * reports clicks and typed amounts back through the callbacks interface. Rates come from the list
 * the view model already holds or, failing that, from the repository's live data; once they arrive
 * they are shown, defaults are chosen and the amounts are redrawn. Currency picking goes out to an
 * option list activity and returns through onActivityResult under request codes 100 and 200, and a
 * selected item ends the screen with RESULT_OK.
 */
package com.milafen.features.currency_exchange;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.headsgreen.srbijadanas.R;
import com.talbero.klar_app.activities.ActivityOptionList;
import com.milafen.config.SdActivity;

import app.data.ItemBundle;
import app.data.MenuList;
import app.status.RequestResult;
import app.utils.AppUtils;
import network.ConnectivityChecker;
import items.ListItem;
import model.Currency;
import numbers.DoubleUtils;
import navigation.ActivityNavigator;
import ui.observer.ActionObserver;
import di.ActivityModule;

public class CurrencyExchangeActivity extends SdActivity<CurrencyExchangeContract, CurrencyExchangeView,
    CurrencyExchangeContract.CurrencyExchangeCallbacks>
    implements CurrencyExchangeContract.CurrencyExchangeCallbacks {

    private CurrencyExchangeComponent component;

    @Override
    protected void onCreate(Bundle savedInstance) {
        // The component is built before super.onCreate so that it is already set if the base class
        // calls overrides that read it, such as handleIntent, during that call.
        component = CurrencyExchangeComponentImpl.builder()
            .appComponent(getApp().getAppComponent())
            .activityModule(new ActivityModule(this))
            .build();

        super.onCreate(savedInstance);

        // Asking for the view runs CurrencyExchangeModule.provideView, which inflates and attaches
        // a CurrencyExchangeView only when the activity has none yet.
        component.view();

        // Set a default RESULT_CANCELED code, override it only on success.
        setResult(RESULT_CANCELED);
    }

    /**
     * Returns false without launching when the connectivity check throws, after showing the
     * no-internet dialog; returns true once the screen is started under requestCode.
     */
    public static boolean start(AppCompatActivity activity, int requestCode) {

        try {
            ConnectivityChecker.checkConnection(activity);
        }
        catch (NetworkErrorException e) {
            e.printStackTrace();

            AppUtils.showNoInternetDialog(activity);
            // Abort.
            return false;
        }

        Intent intent = new Intent(activity, CurrencyExchangeActivity.class);
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    @SuppressWarnings("ConstantConditions")
    private void observeRates() {

        // getRateState starts a new repository load on every call; handleIntent calls this only
        // when the view model holds no rate list.
        final LiveData<RequestResult<MenuList>> observable = component.viewModel().getRateState();
        if (observable != null) {
            observable.observe(this, new ActionObserver<RequestResult<MenuList>>(this,
                getView()) {

                @Override
                protected void handleFinished(RequestResult<MenuList> result) {
                    super.handleFinished(result);
                    applyRates(result.data);
                }

                @Override
                protected void handleFailed(RequestResult<MenuList> result) {
                    super.handleFailed(result);
                    // A failure passes null, so applyRates falls back to any list already stored
                    // in the view model and does nothing if there is none.
                    applyRates(null);
                }
            });
        }
    }

    /**
     * A non-null list replaces the stored one, and the stored list is then read back, so a null
     * argument still redraws from an earlier list. Defaults use reset false, so currencies are
     * chosen only when neither side is set and a user's selection survives a second call.
     */
    private void applyRates(MenuList rates) {

        CurrencyExchangeViewModel viewModel = component.viewModel();
        if (rates != null) {

            viewModel.setRateList(rates);
        }

        rates = viewModel.getRateList();
        if (rates != null) {

            getView().showRateList(rates);
            viewModel.resetToDefaults(false);
            renderState();
            refreshView();
        }
    }

    @Override
    public void onConvert() {

        CurrencyExchangeViewModel viewModel = component.viewModel();

        Currency fromCurrency = viewModel.getFromCurrency();
        Currency toCurrency = viewModel.getToCurrency();
        // Nothing happens unless both sides are set, for example after a picked id matched no
        // currency and the view model stored null.
        if (fromCurrency != null && toCurrency != null) {

            double leftAmount = viewModel.getLeftAmount();
            double rightAmount = viewModel.getRightAmount();

            double baseAmount = 0;
            boolean usePrimaryExchange = true;
            double fromCurrencyRate = 1;
            double toCurrencyRate = 1;
            // A nonzero left amount wins even when the right one is also filled, so the right side
            // is recomputed. Example: left 100, from rate 2, to rate 4 gives 100 * 2 / 4 = 50.
            if (!DoubleUtils.isZero(leftAmount)) {

                baseAmount = leftAmount;
                fromCurrencyRate = viewModel.getFromCurrency().getRate();
                toCurrencyRate = viewModel.getToCurrency().getRate();
            }
            else if (!DoubleUtils.isZero(rightAmount)) {

                // The rates swap for the reverse direction: right 50 with to rate 4 and from rate
                // 2 gives 50 * 4 / 2 = 100 on the left.
                usePrimaryExchange = false;
                baseAmount = rightAmount;
                fromCurrencyRate = viewModel.getToCurrency().getRate();
                toCurrencyRate = viewModel.getFromCurrency().getRate();
            }

            double result = (baseAmount * fromCurrencyRate) / toCurrencyRate;
            if (usePrimaryExchange) {

                viewModel.setLeftAmount(leftAmount);
                viewModel.setRightAmount(result);
            }
            else {

                viewModel.setLeftAmount(result);
                viewModel.setRightAmount(baseAmount);
            }

            renderState();
        }
    }

    @Override
    public void onResultReady(ItemBundle bundle) {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_action_required", 100);

        Bundle instance = new Bundle();
        resultIntent.putExtra("category", instance);
        ItemBundle.toBundle(bundle, instance);

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public String getScreenName() {
        return "Currency - Exchange";
    }

    @Override
    protected void handleIntent(Intent intent, Bundle savedInstance) {
        super.handleIntent(intent, savedInstance);

        if (savedInstance != null) {
            component.viewModel().restoreState(savedInstance);
        }

        // Posted so it runs as a later message on the handler rather than inside handleIntent. A
        // list still held by the activity-scoped view model, such as after a configuration change,
        // is shown at once; only when none is held does the screen subscribe to a new load.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                MenuList rates = component.viewModel().getRateList();
                applyRates(rates);

                if(rates == null) {
                    observeRates();
                }
            }
        });
    }

    @Override
    public void refreshView() {

        // Navigates and closes only when canRefresh() allows it; otherwise the screen stays
        // open.
        if (canRefresh()) {

            ActivityNavigator.navigate(this);
            super.refreshView();
        }
    }

    @Override
    public void onLeftCurrencyClick() {

        // 100 and 200 are the request codes that onActivityResult maps to the left and right side.
        showCurrencyDialog(100);
    }

    @Override
    public void onRightCurrencyClick() {

        showCurrencyDialog(200);
    }

    /**
     * Puts the local default currency first and then each loaded currency in list order, so 10
     * rates give an 11-item array. No picker opens while the rate list is null.
     */
    private void showCurrencyDialog(int loopbackAction) {

        Currency local = AppUtils.createDefaultCurrency();
        ListItem localItem = new ListItem(local.getId(), local.getCode());

        MenuList rates = component.viewModel().getRateList();
        if (rates != null) {

            ListItem[] allItems = new ListItem[rates.getItems().size() + 1];
            allItems[0] = localItem;

            int index = 1;
            for (Currency currency : rates.getItems()) {

                allItems[index++] = new ListItem(currency.getId(), currency.getCode());
            }

            ActivityOptionList.start(this, allItems, getString(R.string.select_currency),
                R.id.dialog_select_currency, loopbackAction);
        }
    }

    @Override
    public void setAmounts(double leftAmount, double rightAmount) {

        // Called by the view before every button action, so onConvert and the picker round trip
        // work with the amounts as currently typed.
        component.viewModel().setLeftAmount(leftAmount);
        component.viewModel().setRightAmount(rightAmount);
    }

    private void renderState() {

        CurrencyExchangeViewModel viewModel = component.viewModel();
        getView().renderRates(viewModel.getFromCurrency(), viewModel.getToCurrency(),
            viewModel.getLeftAmount(), viewModel.getRightAmount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {

            switch (requestCode) {
                case 100: { // Left currency.

                    // The long extra is narrowed to int, and a missing extra yields -1 and is
                    // ignored; an id with no matching currency sets that side to null.
                    int currencyId = (int) data.getLongExtra("extra_item_id", -1);
                    if (currencyId != -1) {

                        component.viewModel().setFromCurrencyById(currencyId);
                        renderState();
                    }
                }
                break;

                case 200: { // Right currency.

                    int currencyId = (int) data.getLongExtra("extra_item_id", -1);
                    if (currencyId != -1) {

                        component.viewModel().setToCurrencyById(currencyId);
                        renderState();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        component.viewModel().saveState(outState);
    }

}
