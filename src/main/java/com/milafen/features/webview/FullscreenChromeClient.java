package com.milafen.features.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a web page's fullscreen (video) view in the custom view container, hiding the custom view
 * (the screen's content) meanwhile, and tells the listener when fullscreen starts and ends.
 */
public class FullscreenChromeClient extends WebChromeClient {

    public interface FullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }

    private View customView;
    private ViewGroup customViewContainer;
    private View progressView;
    private final WebViewSD webView;
    private FullscreenListener fullscreenListener;
    private View fullscreenView;
    private CustomViewCallback fullscreenCallback;

    public FullscreenChromeClient(View customView, ViewGroup customViewContainer, View progressView, WebViewSD webView) {
        this.customView = customView;
        this.customViewContainer = customViewContainer;
        this.progressView = progressView;
        this.webView = webView;
    }

    public void setFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setCustomViewContainer(ViewGroup customViewContainer) {
        this.customViewContainer = customViewContainer;
    }

    /**
     * Without a container, or while another view is fullscreen, the page is told at once that the
     * view is hidden again.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (fullscreenView != null || customViewContainer == null) {
            callback.onCustomViewHidden();
            return;
        }
        fullscreenView = view;
        fullscreenCallback = callback;
        contentView().setVisibility(View.GONE);
        customViewContainer.addView(view);
        customViewContainer.setVisibility(View.VISIBLE);
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (fullscreenView == null) {
            return;
        }
        customViewContainer.removeView(fullscreenView);
        customViewContainer.setVisibility(View.GONE);
        contentView().setVisibility(View.VISIBLE);
        fullscreenCallback.onCustomViewHidden();
        fullscreenView = null;
        fullscreenCallback = null;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return progressView != null ? progressView : super.getVideoLoadingProgressView();
    }

    /**
     * The view hidden while fullscreen: the custom view, or the web view when none is set.
     */
    private View contentView() {
        return customView != null ? customView : webView;
    }
}
