package com.milafen.features.zodiac;

/**
 * Exposes the zodiac screen's view model and view to the activity.
 */
interface ZodiacComponent {
    ZodiacViewModel getViewModel();

    ZodiacView getView();
}
