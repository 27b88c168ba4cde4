/*
 * Creates the zodiac view on each get by asking the module, using the activity from its provider.
 * Throws if the module returns null.
 */
package com.milafen.features.zodiac;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZodiacViewFactory implements Factory<ZodiacView> {
  private final ZodiacModule module;

  private final Provider<ZodiacActivity> activityProvider;

  public ZodiacViewFactory(ZodiacModule module, Provider<ZodiacActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ZodiacView get() {
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by the component, which wraps the result in DoubleCheck so the view is built only once.
   */
  public static Factory<ZodiacView> create(
      ZodiacModule module, Provider<ZodiacActivity> activityProvider) {
    return new ZodiacViewFactory(module, activityProvider);
  }
}
