/*
 * Builds NewsCategoryViewModel for the component. On each get it pulls the activity and three
 * repositories from their providers and passes them to CategoryModule.provideViewModel. A null
 * view model is rejected with a NullPointerException.
 */
package com.milafen.features.news.category;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.ArticleRepository;
import app.data.GeneralRepository;
import app.data.LandingRepository;

/**
 * Holds only providers, so nothing is resolved until get runs.
 */
public final class CategoryViewModelFactory implements Factory<NewsCategoryViewModel> {
  private final CategoryModule module;

  private final Provider<CategoryActivity> activityProvider;

  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<LandingRepository> landingRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  public CategoryViewModelFactory(CategoryModule module,
      Provider<CategoryActivity> activityProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<LandingRepository> landingRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.landingRepositoryProvider = landingRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public NewsCategoryViewModel get() {
    // The arguments follow provideViewModel's order: activity, then the general, landing and
    // article repositories; swapping two providers of different types would not compile, but the
    // order must still match.
    return Preconditions.checkNotNull(module.provideViewModel(this.activityProvider.get(), this.generalRepositoryProvider.get(), this.landingRepositoryProvider.get(), this.articleRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsCategoryViewModel> create(CategoryModule module,
      Provider<CategoryActivity> activityProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<LandingRepository> landingRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    // Static entry used by DaggerCategoryComponent; it only wraps the arguments and creates
    // nothing yet.
    return new CategoryViewModelFactory(module, activityProvider, generalRepositoryProvider, landingRepositoryProvider, articleRepositoryProvider);
  }
}
