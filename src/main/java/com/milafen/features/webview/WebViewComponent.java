/*
 * Entry points for getting the browser view and injecting a web client.
 */
package com.milafen.features.webview;

interface WebViewComponent {
    BrowserView getBrowserView();

    void inject(BaseWebViewClient webViewClient);
}
