/*
 * Provider for the feed API, built like the API service provider but through
 * AppModule.provideFeedApi; it is cached in its own DoubleCheck and read only by the article
 * fragment injection.
 */
package com.milafen.startup;

import api.FeedApi;
import app.glide.ScheduledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFeedApiFactory implements Factory<FeedApi> {
  private final AppModule module;

  private final Provider<ScheduledTask> settingsProvider;

  public ProvideFeedApiFactory(AppModule module, Provider<ScheduledTask> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FeedApi get() {
    // A null result from provideFeedApi throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFeedApi(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedApi> create(AppModule module, Provider<ScheduledTask> settingsProvider) {
    return new ProvideFeedApiFactory(module, settingsProvider);
  }
}
