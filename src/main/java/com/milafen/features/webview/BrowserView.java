/*
 * Contract between BrowserActivity and its view: the activity drives loading, lifecycle and back
 * handling, and Listener carries page and link events back.
 */
package com.milafen.features.webview;

import base.BaseView;
import app.di.BrowserCallback;

public interface BrowserView extends BaseView, BrowserCallback {
    void pause();

    void setMenuEnabled(boolean menuEnabled);

    void setFallbackUrl(String fallbackUrl);

    void resume();

    /**
     * True means the caller should handle back itself.
     */
    boolean handleBack();

    void loadUrl(String url);

    void inject(WebViewComponent component);

    interface Listener {
        void onPageFinished(String url);

        void openExternally(String url);

        void openInTwitter(String url);

        void openPackageOrFallback(String packageName);

        void onPageStarted(String url);
    }
}
