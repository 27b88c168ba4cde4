/*
 * Inflates and drives the exchange screen layout: two currency buttons, two amount fields, a
 * convert button and a list of rates. Clicks change no state here; each first reports both parsed
 * amounts through setAmounts and then fires the matching callback, so the activity works with what
 * is currently typed. The activity pushes state back through showRateList, which refills the
 * adapter, and renderRates, which rewrites button labels and fields. Parsing uses a number format
 * from the settings object injected during construction.
 */
package com.milafen.features.currency_exchange;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;
import com.milafen.startup.MilaFen;

import javax.inject.Inject;

import app.data.ItemBundle;
import app.data.MenuList;
import app.glide.ScheduledTask;
import app.resources.ResourceUtils;
import app.ui.BaseListenerView;
import decoration.SpacingItemDecoration;
import model.Currency;
import numbers.DoubleUtils;
import fragments.FragmentCallbacks;
import callback.ViewBinder;

public class CurrencyExchangeView extends
    BaseListenerView<CurrencyExchangeContract.CurrencyExchangeCallbacks>
    implements CurrencyExchangeContract, CurrencyRateAdapter.CurrencyRateAdapterListener,
    View.OnClickListener, FragmentCallbacks {

    private final Button leftCurrencyButton;
    private final Button rightCurrencyButton;
    private final CurrencyRateAdapter rateAdapter;
    private final EditText leftAmountInput;
    private final EditText rightAmountInput;
    private final Button convertButton;

    @Inject
    ScheduledTask settings;

    CurrencyExchangeView(LayoutInflater inflater, ViewGroup container) {
        setView(inflater.inflate(R.layout.activity_currency_exchange, container, false));

        ((MilaFen)getContext2().getApplicationContext()).getAppComponent().inject(this);

        new ViewBinder(getView()).bind(this);

        RecyclerView rateRecycler = findView(R.id.rvExchangeRates);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(rateRecycler.getContext(),
            RecyclerView.VERTICAL, false);
        // The adapter starts without a list, which it reports as zero rows until showRateList
        // supplies rates.
        rateAdapter = new CurrencyRateAdapter(null, this);

        rateRecycler.setHasFixedSize(true);
        rateRecycler.setLayoutManager(mLayoutManager);
        rateRecycler.setAdapter(rateAdapter);
        // Item animations are off, so the full rebind from notifyDataSetChanged replaces rows
        // without animating.
        rateRecycler.setItemAnimator(null);

        int margin = (int) ResourceUtils.getDimensionCompat(R.dimen.dim_margin_small,
            getContext2());
        rateRecycler.addItemDecoration(new SpacingItemDecoration(margin));

        leftCurrencyButton = findView(R.id.btnCurrencyLeft);
        rightCurrencyButton = findView(R.id.btnCurrencyRight);

        leftAmountInput = findView(R.id.etValueLeft);
        rightAmountInput = findView(R.id.etValueRight);

        convertButton = findView(R.id.btnConverter);

        // All three buttons share this object as their listener; onClick tells them apart by view
        // id.
        leftCurrencyButton.setOnClickListener(this);
        rightCurrencyButton.setOnClickListener(this);
        convertButton.setOnClickListener(this);
    }

    @Override
    public void showRateList(MenuList rates) {

        // Needs a non-null list object; its items replace the adapter's data.
        rateAdapter.setRates(rates.getItems());
    }

    @Override
    public void renderRates(Currency fromCurrency, Currency toCurrency, double leftAmount,
                            double rightAmount) {

        String leftName = fromCurrency == null ? "" : fromCurrency.getCode();
        leftCurrencyButton.setText(leftName);
        String rightName = toCurrency == null ? "" : toCurrency.getCode();
        rightCurrencyButton.setText(rightName);

        // A zero amount leaves the field empty; any other value is formatted through the
        // exchange_rate_input string resource.
        String leftStringValue = DoubleUtils.isZero(leftAmount) ? "" :
            getContext2().getString(R.string.exchange_rate_input, leftAmount);
        leftAmountInput.setText(leftStringValue);

        String rightStringValue = DoubleUtils.isZero(rightAmount) ? "" :
            getContext2().getString(R.string.exchange_rate_input, rightAmount);
        rightAmountInput.setText(rightStringValue);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnCurrencyLeft:
                // Amounts go to the activity first because renderState after a currency pick
                // rewrites both fields from the view model, which would otherwise drop what was
                // typed.
                sendAmounts();
                checkAll(new ListenerPredicate<CurrencyExchangeCallbacks>() {
                    @Override
                    public boolean test(CurrencyExchangeCallbacks listener) {
                        listener.onLeftCurrencyClick();
                        return true;
                    }
                });
                break;

            case R.id.btnCurrencyRight:
                sendAmounts();
                checkAll(new ListenerPredicate<CurrencyExchangeCallbacks>() {
                    @Override
                    public boolean test(CurrencyExchangeCallbacks listener) {
                        listener.onRightCurrencyClick();
                        return true;
                    }
                });
                break;

            case R.id.btnConverter:
                // Sending first means onConvert reads the current text of both fields, not the
                // last rendered values.
                sendAmounts();
                checkAll(new ListenerPredicate<CurrencyExchangeCallbacks>() {
                    @Override
                    public boolean test(CurrencyExchangeCallbacks listener) {
                        listener.onConvert();
                        return true;
                    }
                });
                break;
        }
    }

    private void sendAmounts() {

        // Both fields are parsed with the format from settings, so this relies on injection having
        // run in the constructor.
        checkAll(new ListenerPredicate<CurrencyExchangeCallbacks>() {
            @Override
            public boolean test(CurrencyExchangeCallbacks listener) {

                listener.setAmounts(
                    DoubleUtils.parse(settings.getFormat(),
                        leftAmountInput.getText().toString()),
                    DoubleUtils.parse(settings.getFormat(),
                        rightAmountInput.getText().toString()));

                return true;
            }
        });
    }

    @Override
    public void setActionState(int requestId, FragmentManager fragmentManager, boolean selectDeselect,
                  String s) {
    }

    @Override
    public void onItemSelected(final ItemBundle bundle) {

        // A selected item is forwarded to onResultReady, which ends the activity with RESULT_OK.
        checkAll(new ListenerPredicate<CurrencyExchangeCallbacks>() {
            @Override
            public boolean test(CurrencyExchangeCallbacks listener) {
                listener.onResultReady(bundle);
                return true;
            }
        });
    }
}
