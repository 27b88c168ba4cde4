/*
 * Provider for the analytics tracker, built from the context through AppModule.provideTracker.
 */
package com.milafen.startup;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideTrackerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<Tracker> create(AppModule module, Provider<Context> contextProvider) {
    return new ProvideTrackerFactory(module, contextProvider);
  }

  @Override
  @Nullable
  public Tracker get() {
    // Unlike the other factories, this one has no null check: provideTracker returns null when
    // Play services are unavailable, and getNavigationTarget handles that null.
    return module.provideTracker(contextProvider.get());
  }
}
