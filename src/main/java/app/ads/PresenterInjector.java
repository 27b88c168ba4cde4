/*
 * Sets a BillboardPresenter's ad manager field directly, without the app component's injection.
 */
package app.ads;

import app.glide.ScheduledTask;

/**
 * Injector for {@link BillboardPresenter}
 */
public final class PresenterInjector {
    public static void injectAdManager(BillboardPresenter presenter, ScheduledTask adManager) {
        presenter.adManager = adManager;
    }
}
