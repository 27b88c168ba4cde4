/*
 * Adapts CurrencyExchangeModule.provideViewModel to a factory that resolves the activity and the
 * repository from their providers on every get and hands both to the module. The component wraps
 * it in DoubleCheck.provider, so get runs once per component.
 */
package com.milafen.features.currency_exchange;

import javax.inject.Provider;

import app.data.MainMenuRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrencyExchangeModule_ProvideViewModelFactory
    implements Factory<CurrencyExchangeViewModel> {

  private final CurrencyExchangeModule module;

  private final Provider<CurrencyExchangeActivity> activityProvider;

  private final Provider<MainMenuRepository> repositoryProvider;

  public CurrencyExchangeModule_ProvideViewModelFactory(
      CurrencyExchangeModule module,
      Provider<CurrencyExchangeActivity> activityProvider,
      Provider<MainMenuRepository> repositoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CurrencyExchangeViewModel get() {
    // The activity is resolved before the repository; a null view model from the module raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.provideViewModel(
                    activityProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrencyExchangeViewModel> create(
      CurrencyExchangeModule module,
      Provider<CurrencyExchangeActivity> activityProvider,
      Provider<MainMenuRepository> repositoryProvider) {
    return new CurrencyExchangeModule_ProvideViewModelFactory(
        module, activityProvider, repositoryProvider);
  }
}
