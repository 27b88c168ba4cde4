/*
 * Builds memoized providers for the browser activity and its BrowserView, and injects the activity
 * and logger into web clients. The builder requires an ActivityModule and an AppComponent, and
 * build throws IllegalStateException when either is missing. Each provider is wrapped in
 * DoubleCheck, so one component gives back the same activity and view on every call.
 */
package com.milafen.features.webview;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Provider;

import injection.AppComponent;
import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.BrowserActivityFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerWebViewComponent implements WebViewComponent {
    private AppComponent componentDependency;
    private Provider<AppCompatActivity> compatActivityProvider;
    private Provider<BrowserActivity> activityProvider;
    private Provider<BrowserView> viewProvider;

    private void initialize(final Builder builder) {

        // The activity provider is built first because the view factory takes it.
        this.activityProvider = DoubleCheck.provider(BrowserActivityFactory.create(builder.appModule));
        this.viewProvider = DoubleCheck.provider(BrowserModule_ProvideViewFactory.create(builder.browserModule, activityProvider));
        this.componentDependency = builder.dependencies;

        this.compatActivityProvider = DoubleCheck.provider(ActivityFactory.create(builder.appModule));
    }

    @Override
    public BrowserView getBrowserView() {
        return viewProvider.get();
    }

    @Override
    public void inject(BaseWebViewClient webViewClient) {
        injectBaseWebViewClient(webViewClient);
    }

    private BaseWebViewClient injectBaseWebViewClient(BaseWebViewClient baseWebViewClient) {
        // Uses the plain AppCompatActivity provider, which is separate from the BrowserActivity
        // provider.
        WebViewInjector.injectActivity(baseWebViewClient, compatActivityProvider.get());
        // The logger comes from the app component's getSettings; a null value throws
        // NullPointerException.
        WebViewInjector.injectLogger(baseWebViewClient, Preconditions.checkNotNull(componentDependency.getSettings(), "Cannot return null from a non-@Nullable component method"));
        return baseWebViewClient;
    }

    private DaggerWebViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ActivityModule appModule;
        private BrowserModule browserModule;
        private AppComponent dependencies;

        private Builder() {
        }

        public WebViewComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.browserModule == null) {
                // The builder has no setter for this module, so a new one is always created.
                this.browserModule = new BrowserModule();
            }

            if (this.dependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWebViewComponent(this);
        }


        public Builder appModule(ActivityModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder dependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
