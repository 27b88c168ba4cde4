/*
 * Wires the dependency graph for one single article screen. The builder needs an ActivityModule
 * and the app-wide AppComponent, and it creates a SingleArticleModule itself. initialize links the
 * providers: the activity comes from ActivityModule, and the view and view model are built from it
 * through SingleArticleModule, with the repository taken from AppComponent. Settings and
 * navigation target are read from AppComponent on every call. injectWebView fills a
 * BaseWebViewClient with the activity and the settings.
 */
package com.milafen.features.news.single;

import androidx.appcompat.app.AppCompatActivity;

import com.milafen.features.webview.BaseWebViewClient;
import com.milafen.features.webview.WebViewInjector;
import injection.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.data.ArticleRepository;
import news.di.ActivityModule;
import news.di.ActivityProvidesFactory;
import news.di.SingleArticleActivityFactory;
import javax.inject.Provider;
import target.NavigationTarget;
import app.glide.ScheduledTask;

public final class DaggerSingleArticleComponent implements SingleArticleComponent {
  /**
   * This field and NetworkModuleProvider point at the same AppComponent passed to
   * setNetworkModule.
   */
  private AppComponent networkModule;

  private Provider<SingleArticleActivity> activityProvider;

  private Provider<ArticleView> viewProvider;

  private Provider<ArticleRepository> networkProvider;

  private Provider<SingleArticleViewModel> viewModelProvider;

  private Provider<AppCompatActivity> appCompatActivityProvider;

  private DaggerSingleArticleComponent(ComponentBuilder builder) {

    initialize(builder);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  private void initialize(final ComponentBuilder builder) {
    // DoubleCheck memoizes, so each get below returns the same instance for the life of this
    // component.
    this.activityProvider = DoubleCheck.provider(SingleArticleActivityFactory.create(builder.activityModule));
    this.viewProvider = DoubleCheck.provider(ArticleViewFactory.create(builder.articleModule, activityProvider));
    // Not wrapped in DoubleCheck, so every view model creation asks AppComponent for the
    // repository afresh.
    this.networkProvider = new NetworkModuleProvider(builder.networkModuleSource);
    this.viewModelProvider = DoubleCheck.provider(
        ArticleViewModelFactory.create(builder.articleModule, activityProvider, networkProvider));
    this.networkModule = builder.networkModuleSource;
    this.appCompatActivityProvider = DoubleCheck.provider(ActivityProvidesFactory.create(builder.activityModule));
  }

  @Override
  public SingleArticleViewModel getViewModel() {
    return viewModelProvider.get();
  }

  @Override
  public ArticleView getView() {
    return viewProvider.get();
  }

  @Override
  public ScheduledTask getSettings() {
    // A null from AppComponent.getSettings throws a NullPointerException carrying this message
    // instead of returning null.
    return Preconditions.checkNotNull(networkModule.getSettings(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NavigationTarget getNavigationTarget() {
    // Returned unchecked, which matches @Nullable on SingleArticleComponent.getNavigationTarget.
    return networkModule.getNavigationTarget();
  }

  @Override
  public void injectWebView(BaseWebViewClient webViewClient) {
    injectWebViewDeps(webViewClient);
  }

  @Override
  public SingleArticleActivity getActivity() {
    return activityProvider.get();
  }

  private BaseWebViewClient injectWebViewDeps(BaseWebViewClient instance) {
    // Both injections use memoized or app-wide sources, so the activity handed to the web client
    // is the same instance on every call.
    WebViewInjector.injectActivity(instance, appCompatActivityProvider.get());
    WebViewInjector.injectLogger(instance, Preconditions.checkNotNull(networkModule.getSettings(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class NetworkModuleProvider implements Provider<ArticleRepository> {
    private final AppComponent networkModule;

    NetworkModuleProvider(AppComponent networkModule) {
      this.networkModule = networkModule;
    }

    @Override
    public ArticleRepository get() {
      return Preconditions.checkNotNull(networkModule.getArticleRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ComponentBuilder {
    private ActivityModule activityModule;

    private SingleArticleModule articleModule;

    private AppComponent networkModuleSource;

    private ComponentBuilder() {
    }

    /**
     * Throws IllegalStateException if either required source is unset; articleModule is created
     * here because nothing in this builder assigns it.
     */
    public SingleArticleComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (articleModule == null) {
        this.articleModule = new SingleArticleModule();
      }
      if (networkModuleSource == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSingleArticleComponent(this);
    }

    public ComponentBuilder setActivityModule(ActivityModule activityModule) {
      // Rejects null right away through Preconditions.checkNotNull, so build only sees a missing
      // value when the setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ComponentBuilder setNetworkModule(AppComponent networkModule) {
      this.networkModuleSource = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
