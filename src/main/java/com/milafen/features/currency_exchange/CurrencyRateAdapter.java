/*
 * Feeds the rate list into a RecyclerView, binding each currency's flag, code, description and
 * rate into one row. A null list counts as zero rows, and setRates swaps the list and rebinds
 * every row.
 */
package com.milafen.features.currency_exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

import java.util.List;

import app.resources.ResourceUtils;
import model.Currency;

public class CurrencyRateAdapter extends RecyclerView.Adapter<CurrencyRateViewHolder> {

    private List<Currency> rates;
    private final CurrencyRateAdapterListener listener;

    CurrencyRateAdapter(List<Currency> rates, CurrencyRateAdapterListener listener) {

        this.rates = rates;
        this.listener = listener;
    }

    public interface CurrencyRateAdapterListener {

    }

    /**
     * Maps ten currency codes to flag drawables; every other code gets R.color.color_white.
     */
    @DrawableRes
    /*package*/ int drawableForCode(Context context, String currencyCode) {

        if(currencyCode.equals("EUR")) {
            return R.drawable.ic_european_union;
        }
        else if(currencyCode.equals("AUD")) {
            return R.drawable.ic_australia;
        }
        else if(currencyCode.equals("CAD")) {
            return R.drawable.ic_canada;
        }
        else if(currencyCode.equals("DKK")) {
            return R.drawable.ic_denmark;
        }
        else if(currencyCode.equals("JPY")) {
            return R.drawable.ic_japan;
        }
        else if(currencyCode.equals("NOK")) {
            return R.drawable.ic_norway;
        }
        else if(currencyCode.equals("SEK")) {
            return R.drawable.ic_sweden;
        }
        else if(currencyCode.equals("CHF")) {
            return R.drawable.ic_switzerland;
        }
        else if(currencyCode.equals("GBP")) {
            return R.drawable.ic_uk;
        }
        else if(currencyCode.equals("USD")) {
            return R.drawable.ic_usa;
        }

        return R.color.color_white;
    }

    @Override
    public void onBindViewHolder(CurrencyRateViewHolder holder, int position) {

        // position is always below getItemCount, which is zero for a null list, so rates is
        // non-null here.
        Currency currency = rates.get(position);

        // The flag is picked by code, so a currency outside the ten mapped codes shows the
        // fallback resource.
        ResourceUtils.setDrawableRes(holder.countryFlag, holder.countryFlag.getContext(),
            drawableForCode(holder.itemView.getContext(), currency.getCode()));
        holder.currencyCode.setText(currency.getCode());
        holder.currencyDescription.setText(currency.getDescription());
        // The rate is formatted through the exchange_rate string resource.
        holder.exchangeRate.setText(holder.itemView.getContext().getString(
            R.string.exchange_rate, currency.getRate()));
    }

    @Override
    public CurrencyRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_currency_exchange_rate, parent, false);
        return new CurrencyRateViewHolder(view);
    }

    /*package*/ void setRates(List<Currency> rates) {

        this.rates = rates;
        // The whole list is redrawn because no per-item change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return rates == null ? 0 : rates.size();
    }
}
