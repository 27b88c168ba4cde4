/*
 * Creates the splash view and view model for the factories in SplashComponentImpl.
 */
package com.milafen.startup;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;

import injection.SplashViewModel;
import app.data.GeneralRepository;

class SplashModule {

    SplashView provideSplashView(SplashActivity activity) {
        // Reuses a view already attached to the activity, so repeated calls do not inflate a
        // second one.
        if (activity.getView() == null) {
            SplashViewImpl view = new SplashViewImpl(LayoutInflater.from(activity), null);
            activity.attachView(view, activity);
        }
        return activity.getView();
    }

    SplashViewModel provideViewModel(SplashActivity activity, GeneralRepository repository) {
        // ViewModelProviders returns the activity's retained instance when one exists, so the
        // repository is set again on each call.
        SplashViewModel mModel = ViewModelProviders.of(activity).get(SplashViewModel.class);
        mModel.setRepository(repository);
        return mModel;
    }
}
