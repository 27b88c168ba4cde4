/*
 * Routes links clicked in a web view to app screens until the initial URL has been loaded. A URL
 * that fully matches the base class's pattern opens the single-article screen. Any other URL opens
 * the browser screen when the base class's isCommUrl() check holds.
 */
package com.milafen.features.webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import app.di.BrowserCallback;
import com.milafen.features.news.single.SingleArticleActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleWebViewClient extends BaseWebViewClient {

    private boolean handleArticleUrl(Context context, Uri uri) {
        String uriString = uri.toString();

        // Once the initial URL is in the loaded list, this method always returns false and the web
        // view loads every link itself.
        if (!getLoadedUrls().contains(getInitialUrl())) {
            Pattern pattern = getCommPattern();
            Matcher matcher = pattern.matcher(uriString);

            if (matcher.matches()) {
                SingleArticleActivity.startFromUri(activity, uriString);
                return true;
            } else if (isCommUrl()) {
                BrowserActivity.start(context, uriString, null, true);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        return handleArticleUrl(view.getContext(), uri);
    }

    ArticleWebViewClient(BrowserCallback callback, String initialUrl) {
        super(callback, initialUrl);
    }


}
