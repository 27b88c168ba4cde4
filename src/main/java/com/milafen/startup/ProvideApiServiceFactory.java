/*
 * Provider for the API service: each get takes the settings from its provider and passes them to
 * AppModule.provideApiService. AppComponentImpl caches the result with DoubleCheck, and both the
 * repositories and the Glide module injection read it.
 */
package com.milafen.startup;

import api.ApiService;
import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  private final Provider<ScheduledTask> settingsProvider;

  public ProvideApiServiceFactory(AppModule module, Provider<ScheduledTask> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ApiService get() {
    // A null result from provideApiService throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideApiService(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(AppModule module, Provider<ScheduledTask> settingsProvider) {
    return new ProvideApiServiceFactory(module, settingsProvider);
  }
}
