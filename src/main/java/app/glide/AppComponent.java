/*
 * Dagger component contract exposing two crashlytics-qualified Logger accessors and the
 * SdApiClient.
 */
package app.glide;

import api.SdApiClient;
import util.Logger;

import javax.inject.Named;

interface AppComponent {
    @Named("crashlytics")
    Logger crashlyticsLogger();

    @Named("crashlytics")
    Logger crashlyticsReporter();

    SdApiClient apiService();
}
