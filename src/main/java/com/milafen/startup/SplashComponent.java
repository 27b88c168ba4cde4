/*
 * Exposes the splash screen's view model, view and settings to SplashActivity.
 */
package com.milafen.startup;

import app.glide.ScheduledTask;
import injection.SplashViewModel;

interface SplashComponent {
    SplashViewModel getViewModel();

    SplashView getView();

    ScheduledTask getConfig();
}
