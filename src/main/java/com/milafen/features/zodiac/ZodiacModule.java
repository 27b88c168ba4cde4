/*
 * Provides the zodiac view and view model. The view is created and attached only when the activity
 * has none yet. The view model comes from the activity's ViewModelProvider, and the repository is
 * set on it on every call.
 */
package com.milafen.features.zodiac;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;

import app.data.ZodiacRepository;

class ZodiacModule {
    ZodiacView provideView(ZodiacActivity activity) {
        if (activity.getView() == null) {
            ZodiacContentView view = new ZodiacContentView(
                    LayoutInflater.from(activity), null);
            activity.attachView(view, activity);
        }
        return activity.getView();
    }

    ZodiacViewModel provideViewModel(ZodiacActivity activity, ZodiacRepository repository) {
        ZodiacViewModel viewModel = ViewModelProviders.of(activity)
                .get(ZodiacViewModel.class);
        viewModel.setRepository(repository);
        return viewModel;
    }
}
