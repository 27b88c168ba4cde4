/*
 * Contract of the single article dependency graph: it exposes the view model, the pager view, app
 * settings, the owning activity and web view injection. The navigation target is nullable, so
 * callers must check it before use.
 */
package com.milafen.features.news.single;

import androidx.annotation.Nullable;

import com.milafen.features.webview.BaseWebViewClient;
import target.NavigationTarget;
import app.glide.ScheduledTask;

public interface SingleArticleComponent {

    SingleArticleViewModel getViewModel();

    ArticleView getView();

    ScheduledTask getSettings();

    @Nullable
    NavigationTarget getNavigationTarget();

    void injectWebView(BaseWebViewClient webViewClient);

    SingleArticleActivity getActivity();
}
