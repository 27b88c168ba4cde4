/*
 * Produces the CategoryView for the component by passing the activity from its provider to
 * CategoryModule.provideView. Preconditions.checkNotNull rejects a null view with a
 * NullPointerException.
 */
package com.milafen.features.news.category;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryViewFactory implements Factory<CategoryView> {
  private final CategoryModule module;

  private final Provider<CategoryActivity> activityProvider;

  public CategoryViewFactory(CategoryModule module, Provider<CategoryActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CategoryView get() {
    // Each get reaches the module again; DaggerCategoryComponent wraps this factory in
    // DoubleCheck, so it runs once per component.
    return Preconditions.checkNotNull(module.provideView(this.activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryView> create(CategoryModule module, Provider<CategoryActivity> activityProvider) {
    return new CategoryViewFactory(module, activityProvider);
  }
}
