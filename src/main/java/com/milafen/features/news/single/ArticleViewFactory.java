/*
 * Supplies the ArticleView for the single article component by calling
 * SingleArticleModule.provideView with the activity from activityProvider. A null result is turned
 * into an exception by Preconditions.checkNotNull rather than being handed out.
 */
package com.milafen.features.news.single;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleViewFactory implements Factory<ArticleView> {
  private final SingleArticleModule module;

  private final Provider<SingleArticleActivity> activityProvider;

  public ArticleViewFactory(SingleArticleModule module,
      Provider<SingleArticleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * The activity is taken from the provider on every call; DaggerSingleArticleComponent wraps this
   * factory in DoubleCheck, so it runs at most once per component.
   */
  @Override
  public ArticleView get() {
    return Preconditions.checkNotNull(module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleView> create(SingleArticleModule module,
      Provider<SingleArticleActivity> activityProvider) {
    return new ArticleViewFactory(module, activityProvider);
  }
}
