/*
 * Wires the category screen's objects. The Builder requires an ActivityModule and an AppComponent
 * and supplies a default CategoryModule. initialize wraps the activity, view and view model
 * providers in DoubleCheck, so each is created once per component and CategoryActivity's repeated
 * getViewModel calls return the same instance. Repositories and settings come from the
 * AppComponent on each request, with no caching here.
 */
package com.milafen.features.news.category;

import javax.inject.Provider;

import common.ActivityModule;
import common.ActivityModuleProvider;
import app.glide.ScheduledTask;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import injection.AppComponent;
import app.data.ArticleRepository;
import app.data.GeneralRepository;
import app.data.LandingRepository;

public final class DaggerCategoryComponent implements CategoryComponent {
  private Provider<CategoryActivity> activityProvider;

  private Provider<CategoryView> viewProvider;

  private Provider<GeneralRepository> repositoryProvider;

  private Provider<LandingRepository> settingsProvider;

  private Provider<ArticleRepository> articleSourceProvider;

  private Provider<NewsCategoryViewModel> viewModelProvider;

  private AppComponent appComponent;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityModuleProvider.provideActivity(builder.activityModule));
    this.viewProvider = DoubleCheck.provider(CategoryViewFactory.create(builder.categoryModule, activityProvider));
    // These three wrappers ask the AppComponent on every get; memoizing only happens in the view
    // model that receives them.
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);
    this.settingsProvider = new SettingsProvider(builder.appComponent);
    this.articleSourceProvider = new ArticleSourceProvider(builder.appComponent);
    this.viewModelProvider = DoubleCheck.provider(CategoryViewModelFactory.create(builder.categoryModule, activityProvider, repositoryProvider, settingsProvider, articleSourceProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public ScheduledTask getSettings() {
    // Not cached: each call reaches the AppComponent again.
    return Preconditions.checkNotNull(appComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
  }

  private DaggerCategoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public NewsCategoryViewModel getViewModel() {
    return viewModelProvider.get();
  }

  @Override
  public CategoryView getPresenter() {
    // Creating the view also registers it on the activity through CategoryModule.provideView.
    return viewProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private CategoryModule categoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the ActivityModule or AppComponent was never set; a
     * missing CategoryModule is replaced with a new one.
     */
    public CategoryComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (categoryModule == null) {
        this.categoryModule = new CategoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoryComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      // Rejects null when it is set rather than at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the general repository from the AppComponent on every get and rejects null.
   */
  private static class RepositoryProvider implements Provider<GeneralRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GeneralRepository get() {
      return Preconditions.checkNotNull(appComponent.getGeneralRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the landing repository from the AppComponent on every get and rejects null.
   */
  private static class SettingsProvider implements Provider<LandingRepository> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LandingRepository get() {
      return Preconditions.checkNotNull(appComponent.getLandingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the article repository from the AppComponent on every get and rejects null.
   */
  private static class ArticleSourceProvider implements Provider<ArticleRepository> {
    private final AppComponent appComponent;

    ArticleSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ArticleRepository get() {
      return Preconditions.checkNotNull(appComponent.getArticleRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
