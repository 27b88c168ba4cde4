/*
 * Provider for the splash view model: each get resolves the activity and the general repository
 * from their providers and passes both to SplashModule.provideViewModel. SplashComponentImpl wraps
 * it in DoubleCheck, so this runs on the first request per component.
 */
package com.milafen.startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import injection.SplashViewModel;
import app.data.GeneralRepository;

import javax.inject.Provider;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  private final SplashModule module;

  private final Provider<SplashActivity> activityProvider;

  private final Provider<GeneralRepository> repositoryProvider;

  public SplashViewModelFactory(SplashModule module, Provider<SplashActivity> activityProvider,
      Provider<GeneralRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // The activity is resolved before the repository; a null view model throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideViewModel(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashViewModel> create(SplashModule module,
      Provider<SplashActivity> activityProvider, Provider<GeneralRepository> repositoryProvider) {
    return new SplashViewModelFactory(module, activityProvider, repositoryProvider);
  }
}
