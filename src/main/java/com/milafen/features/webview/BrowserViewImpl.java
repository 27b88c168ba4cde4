/*
 * Wraps the WebView used both for the in-app browser and for article pages. The fullLayout flag
 * fixed at construction chooses full or limited WebView settings, and later which client class is
 * created. The client and chrome client are created lazily and installed by inject or attach,
 * which first inject the client and call setupCommPattern. Clients report page starts and finishes
 * back here, where currentUrl is updated and the event is passed to listeners. Fullscreen video
 * switches keep-screen-on and orientation on the host activity.
 */
package com.milafen.features.webview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.headsgreen.srbijadanas.R;
import com.milafen.features.news.single.SingleArticleComponent;

import app.dialog.ProgressDialogFragment;
import app.ui.BaseListenerView;

public class BrowserViewImpl extends BaseListenerView<BrowserView.Listener> implements BrowserView {

    private ViewGroup rootView;
    private WebViewSD webView;
    private BaseWebViewClient client;
    private FullscreenChromeClient chromeHelper;
    /**
     * Set to null by loadHtml, so the open-externally action then passes null.
     */
    private String currentUrl;
    private boolean menuEnabled;
    private String fallbackUrl;
    private boolean fullLayout;
    private View customView, progressView;
    private ProgressDialogFragment dialog;
    private ViewGroup customViewContainer;

    public BrowserViewImpl(View v, boolean fullLayout) {
        super();
        setView(v);
        this.fullLayout = fullLayout;
        rootView = findView(R.id.wvRoot);
        if (fullLayout) {
            // configureLimited also fixes the view height to the screen height; onUrlChanged and
            // loadHtml later reset it to wrap content.
            webView = WebViewSD.configureFull(rootView, R.id.wvSite);
        } else {
            webView = WebViewSD.configureLimited(rootView, R.id.wvSite);
        }
        webView.setVerticalScrollBarEnabled(false);

    }

    private void dismissDialog() {
        // A dialog that exists but is not visible is kept rather than cleared.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private WebChromeClient createChromeClient(final AppCompatActivity activity) {
        if (chromeHelper == null) {
            // Captures the custom view, container and progress view held at this moment; the
            // setters below forward later values once the helper exists.
            chromeHelper = new FullscreenChromeClient(customView, customViewContainer, progressView, webView);
            chromeHelper.setFullscreenListener(new FullscreenChromeClient.FullscreenListener() {
                @Override
                public void onFullscreenChanged(boolean fullscreen) {
                    // Entering fullscreen keeps the screen on and forces landscape; leaving clears
                    // that flag and forces portrait.
                    if (fullscreen) {
                        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        activity.getWindow().setAttributes(attrs);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        activity.getWindow().setAttributes(attrs);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            });
        }

        return chromeHelper;
    }

    private BaseWebViewClient getWebViewClient() {
        // Created only once, and fallbackUrl is read at that point, so for article views
        // setFallbackUrl must be called before the first call here.
        if (client == null) {
            if (fullLayout) {
                client = new IntentWebViewClient(this);
            } else {
                client = new ArticleWebViewClient(this, fallbackUrl);
            }
        }

        return client;
    }

    @Override
    public void onUrlChanged(final String url) {
        // Reached from the client's onPageFinished through the BrowserCallback listener.
        currentUrl = url;
        checkAll(new ListenerPredicate<Listener>() {
            @Override
            public boolean test(Listener listener) {
                listener.onPageFinished(url);
                return false;
            }
        });

        // removes hardcoded height for overview article webView.
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        // That height is the screen height set by configureLimited.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        webView.setLayoutParams(params);
    }

    @Override
    public void pause() {
        dismissDialog();
        if (webView != null) {
            webView.onPause();
        }
    }

    public void loadHtml(String baseUrl, String body, String css, int fontSize) {
        currentUrl = null;
        // The font size is applied even when the content is unchanged and no reload happens.
        webView.getSettings().setDefaultFontSize(fontSize);

        final int screenWidth = webView.getContext().getResources().getDisplayMetrics().widthPixels;
        // The viewport width is the screen width in pixels.
        final String header = "<head><meta name='viewport', width='" + screenWidth + "'/></head>";
        final String toLoad = header + "<style type=\"text/css\" >" + css + "</style>" + body;

        final String oldBody = (String) webView.getTag(R.id.tag_wv_body);
        // The key joins base URL, full markup and font size; loading the same three again skips
        // the reload, while changing only the font from 16 to 18 changes the key and reloads.
        final String newBody = baseUrl + "_" + toLoad + "_" + fontSize;
        if (TextUtils.isEmpty(oldBody) || !oldBody.equals(newBody)) {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(params);

            webView.setTag(R.id.tag_wv_body, newBody);
            webView.loadDataWithBaseURL(baseUrl, toLoad, "text/html", "utf-8", null);
        }
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
        if (chromeHelper != null)
            chromeHelper.setProgressView(progressView);
    }

    public void attach(SingleArticleComponent component) {
        // Dependencies are injected before setupCommPattern, which reads strings through the
        // injected activity; the client is installed only after its pattern and URL set exist.
        component.injectWebView(getWebViewClient());
        getWebViewClient().setupCommPattern();
        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(createChromeClient(component.getActivity()));
    }

    public void setCustomView(View view) {
        this.customView = view;
        if (chromeHelper != null)
            chromeHelper.setCustomView(view);
    }

    public void setCustomViewContainer(ViewGroup customViewContainer) {
        this.customViewContainer = customViewContainer;
        if (chromeHelper != null)
            chromeHelper.setCustomViewContainer(customViewContainer);
    }

    @Override
    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public boolean handleBack() {
        dismissDialog();
        boolean allow = true;
        if (webView != null) {
            // After a history step it returns false so the caller keeps the screen; it returns
            // true when there is no history or no web view.
            allow = !webView.canGoBack();
            if (!allow) {
                webView.goBack();
            }
        }

        return allow;
    }

    @Override
    public void loadUrl(String url) {
        currentUrl = url;
        webView.loadUrl(url);
    }

    @Override
    public void inject(WebViewComponent component) {
        // Same wiring as attach but without a chrome client.
        component.inject(getWebViewClient());
        getWebViewClient().setupCommPattern();
        webView.setWebViewClient(getWebViewClient());
    }

    @Override
    public void createOptionsMenu(MenuInflater inflater, Menu menu) {
        super.createOptionsMenu(inflater, menu);

        // setMenuEnabled must run before the menu is created to take effect.
        if (menuEnabled) {
            inflater.inflate(R.menu.browser_menu, menu);
        }
    }

    @Override
    public boolean handleMenuItem(final MenuItem item) {
        super.handleMenuItem(item);

        boolean consumed = false;
        final int itemId = item.getItemId();
        if (itemId == R.id.action_open_externally) {
            // The result is whatever checkAll returns; other item ids give false.
            consumed = checkAll(new ListenerPredicate<Listener>() {
                @Override
                public boolean test(Listener listener) {
                    listener.openExternally(currentUrl);
                    return false;
                }
            });
        }

        return consumed;
    }

    BrowserViewImpl(LayoutInflater inflater, ViewGroup root) {
        // Always uses full layout, and the inflated view is not attached to a parent.
        this(inflater.inflate(R.layout.activity_browser, root, false), true);
    }

    @Override
    public void setMenuEnabled(boolean menuEnabled) {
        this.menuEnabled = menuEnabled;
    }

    @Override
    public void onPageStarted(final String url) {
        // The URL is recorded before listeners are told.
        currentUrl = url;
        checkAll(new ListenerPredicate<Listener>() {
            @Override
            public boolean test(Listener listener) {
                listener.onPageStarted(url);
                return false;
            }
        });
    }

    @Override
    public void setActionState(int id, FragmentManager fm, boolean success, String message) {

    }

    /**
     * Nothing reports these two; page ends arrive through onUrlChanged.
     */
    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onError(String description) {
    }

    @Override
    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }


    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void openInTwitter(final String url) {
        // Passed to listeners; BrowserActivity then tries the app and falls back to the browser.
        checkAll(new ListenerPredicate<Listener>() {
            @Override
            public boolean test(Listener listener) {
                listener.openInTwitter(url);
                return false;
            }
        });
    }

    @Override
    public void openPackageOrFallback(final String packageName) {
        checkAll(new ListenerPredicate<Listener>() {
            @Override
            public boolean test(Listener listener) {
                listener.openPackageOrFallback(packageName);
                return false;
            }
        });
    }

}
