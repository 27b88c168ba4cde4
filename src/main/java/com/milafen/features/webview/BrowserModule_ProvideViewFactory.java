/*
 * Dagger factory that gets the BrowserView by passing the provided activity to
 * BrowserModule.provideBrowserView.
 */
package com.milafen.features.webview;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowserModule_ProvideViewFactory implements Factory<BrowserView> {
  private final BrowserModule module;
  private final Provider<BrowserActivity> activityProvider;

  public BrowserModule_ProvideViewFactory(BrowserModule module, Provider<BrowserActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BrowserView get() {
    // A null view throws NullPointerException with this message, so it never reaches the caller.
    return Preconditions.checkNotNull(module.provideBrowserView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrowserView> create(BrowserModule module, Provider<BrowserActivity> activityProvider) {
    return new BrowserModule_ProvideViewFactory(module, activityProvider);
  }
}
