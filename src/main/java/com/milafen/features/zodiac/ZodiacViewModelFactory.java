/*
 * Creates the zodiac view model on each get by passing the activity and the repository from their
 * providers to the module. Throws if the module returns null.
 */
package com.milafen.features.zodiac;

import javax.inject.Provider;

import app.data.ZodiacRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZodiacViewModelFactory implements Factory<ZodiacViewModel> {
  private final ZodiacModule module;

  private final Provider<ZodiacActivity> activityProvider;

  private final Provider<ZodiacRepository> repositoryProvider;

  public ZodiacViewModelFactory(
      ZodiacModule module,
      Provider<ZodiacActivity> activityProvider,
      Provider<ZodiacRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ZodiacViewModel get() {
    // repositoryProvider.get() reads the repository from the app component and throws if it is
    // null, before the module is ever called.
    return Preconditions.checkNotNull(
        module.provideViewModel(activityProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZodiacViewModel> create(
      ZodiacModule module,
      Provider<ZodiacActivity> activityProvider,
      Provider<ZodiacRepository> repositoryProvider) {
    return new ZodiacViewModelFactory(module, activityProvider, repositoryProvider);
  }
}
