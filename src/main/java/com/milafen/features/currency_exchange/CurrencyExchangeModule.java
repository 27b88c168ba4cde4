/*
 * Builds the screen's view and view model for the component.
 */
package com.milafen.features.currency_exchange;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;

import app.data.MainMenuRepository;

class CurrencyExchangeModule {

    CurrencyExchangeContract provideView(CurrencyExchangeActivity activity) {

        // A view is attached only when none exists, so repeated calls return the same view instead
        // of inflating another.
        if(activity.getView() == null) {
            activity.attachView(new CurrencyExchangeView(LayoutInflater.from(activity), null),
                activity);
        }

        return activity.getView();
    }

    CurrencyExchangeViewModel provideViewModel(CurrencyExchangeActivity activity,
                                              MainMenuRepository repository) {

        // The view model comes from the activity's ViewModel store and can outlive a configuration
        // change, so the repository is set again on every provision.
        CurrencyExchangeViewModel viewModel = ViewModelProviders.of(activity).get(CurrencyExchangeViewModel.class);
        viewModel.setRepository(repository);
        return viewModel;
    }

}
