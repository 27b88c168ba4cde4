/*
 * Builds and holds the application-wide object graph, using Dagger's DoubleCheck and Preconditions
 * helpers. build() fills in default modules, then initialize wires a chain of providers in which
 * each factory receives the providers it depends on: context first, then settings, then database,
 * job manager and API service, then the repositories. Every provider except the job manager one is
 * wrapped in DoubleCheck, so the first get creates the object and later gets return it. Getters
 * hand these objects out, and each inject method pushes one or two provided objects into an
 * instance that the platform or a library creates itself.
 */
package com.milafen.startup;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.milafen.database.SdDatabase;
import com.milafen.features.currency_exchange.CurrencyExchangeView;
import com.milafen.features.currency_exchange.CurrencyExchangeViewInjector;
import com.milafen.features.news.single.ArticleFragment;
import com.milafen.features.news.single.ArticleInjector;
import com.milafen.features.push.NotificationWorker;
import com.milafen.features.push.NotificationWorkerInjector;
import com.milafen.features.push.SdFcmMessagingService;
import com.milafen.features.push.SdFcmMessagingServiceInjector;

import app.ads.BillboardPresenter;
import app.ads.PresenterInjector;
import api.ApiService;
import api.FeedApi;
import app.glide.AppGlideModule;
import app.glide.AppGlideModuleInjector;
import app.glide.ScheduledTask;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import injection.AppComponent;
import app.di.AppContextFactory;
import app.di.AppContextModule;
import app.di.DatabaseFactory;
import app.di.DatabaseModule;
import app.di.ArticleRepositoryFactory;
import app.di.GeneralRepositoryFactory;
import app.di.JobManagerFactory;
import app.di.JobManagerModule;
import app.di.CommentRepositoryFactory;
import app.di.LandingRepositoryFactory;
import app.di.ZodiacRepositoryFactory;
import app.di.WeatherForecastRepositoryFactory;
import app.di.MainMenuRepositoryFactory;
import news.list.NewsListAdapter;
import news.list.NewsListInjector;
import app.data.ArticleRepository;
import app.data.CommentRepository;
import app.data.GeneralRepository;
import app.data.LandingRepository;
import app.data.MainMenuRepository;
import app.data.WeatherForecastRepository;
import app.data.ZodiacRepository;

import javax.inject.Provider;

import target.NavigationTarget;
import util.Logger;

/**
 * Hand-wired app component. Providers wrapped in DoubleCheck yield one shared instance per
 * component.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<ScheduledTask> settingsProvider;

  private JobManagerModule jobManagerModule;

  private Provider<SdDatabase> databaseProvider;

  /**
   * This provider is not wrapped in DoubleCheck, so each get goes back to JobManagerFactory rather
   * than to a cached value; every repository factory receives this provider.
   */
  private Provider<jobs.JobQueue> jobManagerProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<GeneralRepository> generalRepositoryProvider;

  private Provider<LandingRepository> landingRepositoryProvider;

  private Provider<ArticleRepository> articleRepositoryProvider;

  private Provider<WeatherForecastRepository> weatherForecastRepositoryProvider;

  private Provider<ZodiacRepository> zodiacRepositoryProvider;

  private Provider<MainMenuRepository> mainMenuRepositoryProvider;

  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<FeedApi> feedApiProvider;

  /**
   * Its value may be null, because ProvideTrackerFactory passes through the null that
   * AppModule.provideTracker returns.
   */
  private Provider<Tracker> trackerProvider;

  /**
   * Instances come only from MilaFenComponentBuilder.build, which has already filled every module
   * field that initialize reads.
   */
  private AppComponentImpl(AppComponentImpl.MilaFenComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentImpl.MilaFenComponentBuilder builder() {
    return new AppComponentImpl.MilaFenComponentBuilder();
  }

  /**
   * Assignment order matters: each create call receives the current value of a provider field, so
   * a provider must be assigned before any line that passes it on. Moving the settings line below
   * the job manager line, for example, would hand a null provider to JobManagerFactory. Nothing is
   * built here; objects are created on the first get.
   */
  private void initialize(final AppComponentImpl.MilaFenComponentBuilder builder) {
    // Every other provider that needs a Context reads through this cached one.
    this.contextProvider = DoubleCheck.provider(AppContextFactory.create(builder.appContextModule));
    // Settings depend only on the context; they feed the job manager, API service, repositories
    // and feed API, and every inject method except injectAppGlideModule.
    this.settingsProvider = DoubleCheck.provider(AppModuleConfigFactory.create(builder.appModule, contextProvider));
    this.jobManagerModule = builder.jobManagerModule;
    this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(builder.databaseModule, contextProvider));
    this.jobManagerProvider = JobManagerFactory.create(builder.jobManagerModule, contextProvider, settingsProvider);
    this.apiServiceProvider = DoubleCheck.provider(ProvideApiServiceFactory.create(builder.appModule, settingsProvider));
    // The seven repositories take the same four dependencies; each is cached on its own, so all
    // callers of getGeneralRepository, for example, share one instance.
    this.generalRepositoryProvider = DoubleCheck.provider(GeneralRepositoryFactory.create(builder.databaseModule, databaseProvider, jobManagerProvider, apiServiceProvider, settingsProvider));
    this.landingRepositoryProvider = DoubleCheck.provider(LandingRepositoryFactory.create(builder.databaseModule, databaseProvider, jobManagerProvider, apiServiceProvider, settingsProvider));
    this.articleRepositoryProvider = DoubleCheck.provider(ArticleRepositoryFactory.create(builder.databaseModule, databaseProvider, jobManagerProvider, apiServiceProvider, settingsProvider));
    this.weatherForecastRepositoryProvider = DoubleCheck.provider(WeatherForecastRepositoryFactory.create(builder.databaseModule, databaseProvider, jobManagerProvider, apiServiceProvider, settingsProvider));
    this.zodiacRepositoryProvider = DoubleCheck.provider(ZodiacRepositoryFactory.create(builder.databaseModule, databaseProvider, jobManagerProvider, apiServiceProvider, settingsProvider));
    this.mainMenuRepositoryProvider = DoubleCheck.provider(MainMenuRepositoryFactory.create(builder.databaseModule, databaseProvider, jobManagerProvider, apiServiceProvider, settingsProvider));
    this.commentRepositoryProvider = DoubleCheck.provider(CommentRepositoryFactory.create(builder.databaseModule, databaseProvider, jobManagerProvider, apiServiceProvider, settingsProvider));
    // This is cached separately from apiServiceProvider, although both come from the settings
    // through provideApiService.
    this.feedApiProvider = DoubleCheck.provider(ProvideFeedApiFactory.create(builder.appModule, settingsProvider));
    // The tracker depends only on the context, not on the settings.
    this.trackerProvider = DoubleCheck.provider(ProvideTrackerFactory.create(builder.appModule, contextProvider));
  }

  /**
   * The FeedApi goes to setFeedApi and the settings object goes to setSettings, matching the
   * injector signatures.
   */
  private ArticleFragment injectArticleFragment(
      ArticleFragment instance) {
    ArticleInjector
        .setFeedApi(instance, feedApiProvider.get());
    ArticleInjector
        .setSettings(instance, settingsProvider.get());
    return instance;
  }
  
  @Override
  public ArticleRepository getArticleRepository() {
    return articleRepositoryProvider.get();
  }
  
  @Override
  public CommentRepository getCommentRepository() {
    return commentRepositoryProvider.get();
  }
  
  @Override
  public ScheduledTask getSettings() {
    // MilaFen.getSettings and SplashComponentImpl.getConfig both reach the settings through this
    // method, so they see the one cached instance.
    return settingsProvider.get();
  }
  
  @Override
  public Tracker getTracker() {
    return trackerProvider.get();
  }

  @Override
  public Logger getLogger() {
    // The logger is taken from the settings on each call rather than cached in this component.
    return settingsProvider.get().getLogger();
  }

  @Override
  public NavigationTarget getNavigationTarget() {
    // Article page views go to the tracker, so there is no target while it is null.
    Tracker tracker = getTracker();
    // Each call builds a new NavigationTarget around the one cached tracker.
    return tracker == null ? null : new NavigationTarget(tracker);
  }
  
  /**
   * Each inject overload hands off to the private injectX method for its type; the overload is
   * chosen by the static type of the argument.
   */
  @Override
  public void inject(ArticleFragment fragment) {
    injectArticleFragment(fragment);
  }
  
  @Override
  public void inject(CurrencyExchangeView view) {
    injectCurrencyExchangeView(view);
  }
  
  @Override
  public WeatherForecastRepository getWeatherForecastRepository() {
    return weatherForecastRepositoryProvider.get();
  }
  
  @Override
  public MainMenuRepository getMainMenuRepository() {
    return mainMenuRepositoryProvider.get();
  }
  
  @Override
  public void inject(NotificationWorker worker) {
    injectNotificationWorker(worker);
  }
  
  @Override
  public void inject(NewsListAdapter adapter) {
    injectNewsListAdapter(adapter);
  }
  
  @Override
  public LandingRepository getLandingRepository() {
    return landingRepositoryProvider.get();
  }
  
  @Override
  public void inject(BillboardPresenter presenter) {
    injectBillboardPresenter(presenter);
  }
  
  @Override
  public GeneralRepository getGeneralRepository() {
    return generalRepositoryProvider.get();
  }
  
  @Override
  public void inject(AppGlideModule module) {
    injectAppGlideModule(module);
  }
  
  @Override
  public void inject(SdFcmMessagingService messagingService) {
    injectSdFcmMessagingService(messagingService);
  }
  
  @Override
  public ZodiacRepository getZodiacRepository() {
    return zodiacRepositoryProvider.get();
  }
  
  private NotificationWorker injectNotificationWorker(NotificationWorker instance) {
    NotificationWorkerInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }
  
  private NewsListAdapter injectNewsListAdapter(NewsListAdapter instance) {
    NewsListInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }
  
  private SdFcmMessagingService injectSdFcmMessagingService(SdFcmMessagingService instance) {
    SdFcmMessagingServiceInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }
  
  private AppGlideModule injectAppGlideModule(AppGlideModule instance) {
    // The Glide module receives the API service through injectPreferences, where the other
    // injectors receive the settings object.
    AppGlideModuleInjector.injectPreferences(instance, apiServiceProvider.get());
    return instance;
  }
  
  private BillboardPresenter injectBillboardPresenter(BillboardPresenter instance) {
    // The ad manager argument here is the settings object.
    PresenterInjector.injectAdManager(instance, settingsProvider.get());
    return instance;
  }
  
  private CurrencyExchangeView injectCurrencyExchangeView(CurrencyExchangeView instance) {
    CurrencyExchangeViewInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }
  
  public static final class MilaFenComponentBuilder {
    private AppContextModule appContextModule;

    private AppModule appModule;

    private JobManagerModule jobManagerModule;

    private DatabaseModule databaseModule;

    private MilaFenComponentBuilder() {
    }

    /**
     * Stores the context module that the context provider is created from; null throws
     * NullPointerException here rather than in build.
     */
    public AppComponentImpl.MilaFenComponentBuilder appModule(AppContextModule appContextModule) {
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException when no context module was set. The other three modules get
     * default instances, and because those are stored in the builder, a second build on the same
     * builder reuses them.
     */
    public AppComponent build() {
      if (appContextModule == null) {
        throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (jobManagerModule == null) {
        this.jobManagerModule = new JobManagerModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new AppComponentImpl(this);
    }
  }
}
