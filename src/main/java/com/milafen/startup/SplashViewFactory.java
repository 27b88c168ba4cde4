/*
 * Provider for the splash view: each get passes the activity from its provider to
 * SplashModule.provideSplashView, and SplashComponentImpl caches the result with DoubleCheck.
 */
package com.milafen.startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashViewFactory implements Factory<SplashView> {
  private final SplashModule module;

  private final Provider<SplashActivity> activityProvider;

  public SplashViewFactory(SplashModule module, Provider<SplashActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SplashView get() {
    // A null view throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSplashView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashView> create(SplashModule module, Provider<SplashActivity> activityProvider) {
    return new SplashViewFactory(module, activityProvider);
  }
}
