/*
 * Supplies the SingleArticleViewModel by passing the activity and the ArticleRepository to
 * SingleArticleModule.provideViewModel. Both providers are read on every get, and a null result
 * fails through Preconditions.checkNotNull. The component memoizes this factory, so each component
 * asks the module once.
 */
package com.milafen.features.news.single;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.ArticleRepository;

public final class ArticleViewModelFactory implements Factory<SingleArticleViewModel> {
  private final SingleArticleModule module;

  private final Provider<SingleArticleActivity> activityProvider;

  private final Provider<ArticleRepository> repositoryProvider;

  public ArticleViewModelFactory(SingleArticleModule module,
      Provider<SingleArticleActivity> activityProvider,
      Provider<ArticleRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SingleArticleViewModel get() {
    // The repository provider is backed by NetworkModuleProvider, so this call asks AppComponent
    // for the repository at the time the view model is first needed.
    return Preconditions.checkNotNull(module.provideViewModel(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SingleArticleViewModel> create(SingleArticleModule module,
      Provider<SingleArticleActivity> activityProvider,
      Provider<ArticleRepository> repositoryProvider) {
    return new ArticleViewModelFactory(module, activityProvider, repositoryProvider);
  }
}
