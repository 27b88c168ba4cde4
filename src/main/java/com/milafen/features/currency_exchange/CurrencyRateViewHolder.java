/*
 * Caches the four child views of one rate row, looked up once when the row is inflated so
 * onBindViewHolder only sets their content.
 */
package com.milafen.features.currency_exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

/*package*/ final class CurrencyRateViewHolder extends RecyclerView.ViewHolder {

    ImageView countryFlag;
    TextView currencyCode;
    TextView currencyDescription;
    TextView exchangeRate;

    /*package*/ CurrencyRateViewHolder(View itemView) {

        super(itemView);
        // These ids are looked up in view_currency_exchange_rate; findViewById leaves a field null
        // if its id is absent.
        countryFlag = itemView.findViewById(R.id.imgCountry);
        currencyCode = itemView.findViewById(R.id.tvCurrencyCode);
        currencyDescription = itemView.findViewById(R.id.tvCurrencyDescription);
        exchangeRate = itemView.findViewById(R.id.tvExchangeRateRSD);
    }
}
