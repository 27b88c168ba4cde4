/*
 * Wraps AppModule.createConfig as the provider of the settings object, reading the context from
 * its provider on each get; AppComponentImpl wraps it in DoubleCheck, so the settings are built
 * once per component.
 */
package com.milafen.startup;

import android.content.Context;

import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleConfigFactory implements Factory<ScheduledTask> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModuleConfigFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduledTask get() {
    // A null result from createConfig throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.createConfig(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScheduledTask> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModuleConfigFactory(module, contextProvider);
  }
}
