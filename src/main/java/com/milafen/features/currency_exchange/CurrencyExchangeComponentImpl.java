/*
 * Wires the exchange screen's objects: the activity, its view and its view model are each resolved
 * once and then cached by DoubleCheck.provider, while the repository is fetched from the app
 * component. The builder must receive an activity module and an app component before build;
 * initialize then creates the providers in dependency order, the activity provider first because
 * both screen factories take it.
 */
package com.milafen.features.currency_exchange;

import javax.inject.Provider;

import app.data.MainMenuRepository;
import injection.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.ActivityModule;
import di.ActivityModule_ProvideActivityFactory;

public final class CurrencyExchangeComponentImpl implements CurrencyExchangeComponent {

    private Provider<CurrencyExchangeContract> view;

    private Provider<CurrencyExchangeViewModel> viewModelProvider;

    private AppComponent appComponent;

    private Provider<MainMenuRepository> repositoryProvider;

    private Provider<CurrencyExchangeActivity> activityProvider;

    private void initialize(final Builder builder) {

        this.activityProvider =
                DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

        this.view = DoubleCheck.provider(CurrencyExchangeModule_ProvideViewFactory.create(builder.module, activityProvider));

        // Not cached itself; it is only consulted when the cached view model is first created.
        this.repositoryProvider = new AppComponentRepositoryProvider(builder.appComponent);

        this.viewModelProvider =
            DoubleCheck.provider(CurrencyExchangeModule_ProvideViewModelFactory.create(builder.module,
                activityProvider, repositoryProvider));
        this.appComponent = builder.appComponent;
    }

    private CurrencyExchangeComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    @Override
    public CurrencyExchangeViewModel viewModel() {
        // Returns the same instance on every call for this component's lifetime because the
        // provider is wrapped in DoubleCheck.
        return viewModelProvider.get();
    }

    @Override
    public CurrencyExchangeContract view() {
        return view.get();
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private CurrencyExchangeModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when activityModule or appComponent was never set; the
         * screen module is created on demand instead.
         */
        public CurrencyExchangeComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName()
                        + " must be set");
            }
            if (module == null) {
                this.module = new CurrencyExchangeModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new CurrencyExchangeComponentImpl(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Preconditions.checkNotNull throws NullPointerException for a null argument, so a
            // null module fails here rather than at build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class AppComponentRepositoryProvider implements Provider<MainMenuRepository> {

        private final AppComponent appComponent;

        AppComponentRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainMenuRepository get() {
            // A null repository from the app component raises NullPointerException with this
            // message instead of reaching the view model.
            return Preconditions.checkNotNull(this.appComponent.getMainMenuRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
