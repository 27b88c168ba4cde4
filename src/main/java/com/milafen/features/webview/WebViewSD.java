package com.milafen.features.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.core.view.ViewCompat;

import app.di.SdWebView;

public class WebViewSD extends SdWebView {

    public WebViewSD(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
    }

    /**
     * Configure {@link WebViewSD} to be used as an article view.
     * This will remove most interaction options from the web view.
     *
     * @param root view from where the web view is searched for.
     * @param resId web view resource id.
     * @return configured web view
     */
    public static WebViewSD configureLimited(View root, int resId) {
        final WebViewSD view = root.findViewById(resId);
        final WebSettings settings = view.getSettings();
        final String userAgent = String.format("%s [%s/%s]",
                settings.getUserAgentString(),
                "Sd App",
                "SD Android App");

        view.setFocusable(false);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
        settings.setSupportMultipleWindows(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(userAgent);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
         }

        ViewCompat.setNestedScrollingEnabled(view, false);

        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = metrics.heightPixels;
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Configure {@link WebViewSD} to be used as a site browser.
     *
     * @param root view from where the web view is searched for.
     * @param resId web view resource id.
     * @return configured web view.
     */
    public static WebViewSD configureFull(View root, int resId) {
        final WebViewSD view = root.findViewById(resId);
        final WebSettings settings = view.getSettings();
        final String userAgent = String.format("%s [%s/%s]",
                settings.getUserAgentString(),
                "Sd App",
                "SD Android App");

        view.setFocusable(true);
        view.clearCache(true);
        view.clearHistory();
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUserAgentString(userAgent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        return view;
    }
}
