/*
 * Tracks which URLs have started loading but not yet finished, reports page starts and finishes to
 * a BrowserCallback, and logs load errors at most once per two seconds. The injected activity
 * supplies the strings for the communication URL pattern, and the injected ScheduledTask supplies
 * the logger. Both must be set before setupCommPattern runs or an error is reported.
 * setupCommPattern must also run before any page callback, because it creates the URL set that
 * onPageStarted and onPageFinished change. Subclasses read this state through the protected
 * getters.
 */
package com.milafen.features.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.headsgreen.srbijadanas.R;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import javax.inject.Inject;

import app.di.BrowserCallback;
import app.glide.ScheduledTask;
import app.utils.AppUtils;

public abstract class BaseWebViewClient extends WebViewClient {

    @Inject
    AppCompatActivity activity;

    @Inject
    ScheduledTask logger;

    private final BrowserCallback listener;
    private final String initialUrl;
    /**
     * Set by setupCommPattern; it matches URLs that start with the scheme, host and optional port
     * and then a slash.
     */
    private Pattern commPattern;
    /**
     * Null until setupCommPattern runs.
     */
    private Set<String> loadedUrls;
    /**
     * Zero at first, so the first error always passes the two-second check.
     */
    private long lastErrorTime;
    private boolean commUrl;

    public BaseWebViewClient(BrowserCallback listener, String initialUrl) {
        this.listener = listener;
        this.initialUrl = initialUrl;
    }

    public void setupCommPattern() {
        final String scheme = activity.getString(R.string.comm_scheme);
        final String host = activity.getString(R.string.comm_host);
        final String port = activity.getString(R.string.comm_port);
        final String baseUrl = String.format("%s://%s%s", scheme, host,
                TextUtils.isEmpty(port) ? port : ":" + port);

        // The anchors make the whole URL match, and a slash must follow the base.
        commPattern = Pattern.compile("^" + baseUrl + "/.*$");
        loadedUrls = new HashSet<>();

        // An empty or null initial URL counts as a communication URL without testing the pattern.
        if (TextUtils.isEmpty(initialUrl)) {
            commUrl = true;
        } else {
            commUrl = commPattern.matcher(initialUrl).matches();
        }
    }

    void logError(WebView view, int code, String description, Uri uri) {
        // Errors closer than 2000 ms to the last logged one are dropped: errors at 0, 1500 and
        // 2100 ms log only the first and the third.
        if (System.currentTimeMillis() - lastErrorTime > 2000) {
            logger.getLogger().e(AppUtils.getClassNameOf(this),
                    "WEBVIEW ERR (code = " + code + ", url = " + uri.toString() + ") " + description);
            lastErrorTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) {
            listener.onUrlChanged(url);
        }
        // The initial URL is removed as soon as any page finishes, even when the finished URL
        // differs from it, for example after a redirect.
        getLoadedUrls().remove(url);
        getLoadedUrls().remove(getInitialUrl());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        getLoadedUrls().add(url);
        if (listener != null) {
            listener.onPageStarted(url);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Uri uri = request.getUrl();
        String description = error.getDescription().toString();
        logError(view, error.getErrorCode(), description, uri);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The failing URL string is parsed into a Uri so that both error paths share logError.
        logError(view, errorCode, description, Uri.parse(failingUrl));
    }

    protected Set<String> getLoadedUrls() {
        return loadedUrls;
    }

    protected String getInitialUrl() {
        return initialUrl;
    }

    protected Pattern getCommPattern() {
        return commPattern;
    }

    public BrowserCallback getListener() {
        return listener;
    }

    protected boolean isCommUrl() {
        return commUrl;
    }
}
