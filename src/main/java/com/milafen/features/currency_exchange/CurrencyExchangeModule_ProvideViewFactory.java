/*
 * Adapts CurrencyExchangeModule.provideView to a factory: each get resolves the activity from its
 * provider and passes it to the module.
 */
package com.milafen.features.currency_exchange;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrencyExchangeModule_ProvideViewFactory
    implements Factory<CurrencyExchangeContract> {

  private final CurrencyExchangeModule module;

  private final Provider<CurrencyExchangeActivity> activityProvider;

  public CurrencyExchangeModule_ProvideViewFactory(
      CurrencyExchangeModule module, Provider<CurrencyExchangeActivity> activityProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
  }

  @Override
  public CurrencyExchangeContract get() {
    // A null view from the module throws NullPointerException with this message; caching, where
    // wanted, comes from the provider that wraps this factory.
    return Preconditions.checkNotNull(module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrencyExchangeContract> create(CurrencyExchangeModule module,
      Provider<CurrencyExchangeActivity> activityProvider) {
    return new CurrencyExchangeModule_ProvideViewFactory(module, activityProvider);
  }
}
