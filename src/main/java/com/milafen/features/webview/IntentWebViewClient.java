/*
 * Intercepts two kinds of URL before the web view loads them. URLs starting with "intent" are
 * parsed into Intents and launched. Twitter banner links are handed to the listener. Any URL not
 * handled here falls back to the base class's shouldOverrideUrlLoading.
 */
package com.milafen.features.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import app.di.BrowserCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntentWebViewClient extends BaseWebViewClient{
    private final Pattern bannerPattern = Pattern.compile("^https://twitter.app.link/banner_switch_to_app(.*)$");

    IntentWebViewClient(BrowserCallback callback) {
        super(callback, null);
    }

    private boolean tryHandleUrl(Context context, Uri uri) {
        String uriString = uri.toString();
        Matcher matcher = bannerPattern.matcher(uriString);

        // The intent check comes first, so a URL that starts with "intent" is never tested against
        // the banner pattern.
        if (uriString.startsWith("intent")) {
            try {
                Intent intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME);
                // Adding the browsable category and clearing the component and selector makes the
                // system resolve the intent like a link from a browser, instead of launching a
                // named component.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // If no activity accepts the intent but it names a package, the listener opens
                    // that package or a fallback. Without a package the method goes on to return
                    // false.
                    if (!TextUtils.isEmpty(intent.getPackage())) {
                        getListener().openPackageOrFallback(intent.getPackage());
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        } else if (matcher.matches()) {
            getListener().openInTwitter(uriString);
            return true;
        }

        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (!tryHandleUrl(view.getContext(), uri)) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            return true;
        }
    }
}
