/*
 * Builds an activity-scoped graph for one SplashActivity on top of the app component. The
 * activity, view and view model are cached per component, the general repository is fetched from
 * the app component on each get, and getConfig reads the app component's settings.
 */
package com.milafen.startup;

import app.glide.ScheduledTask;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import injection.ActivityFactory;
import injection.ActivityModule;
import injection.AppComponent;
import injection.SplashViewModel;
import app.data.GeneralRepository;

import javax.inject.Provider;

public final class SplashComponentImpl implements SplashComponent {
  private Provider<SplashActivity> activityProvider;

  private Provider<SplashView> splashViewProvider;

  private Provider<GeneralRepository> generalRepositoryProvider;

  private Provider<SplashViewModel> viewModelProvider;

  private AppComponent appComponent;

  private SplashComponentImpl(SplashComponentImpl.SplashComponentBuilder builder) {
    initialize(builder);
  }

  public static SplashComponentImpl.SplashComponentBuilder builder() {
    return new SplashComponentImpl.SplashComponentBuilder();
  }

  /**
   * The activity provider must be assigned before the view and view model factories, which take it
   * as an argument.
   */
  private void initialize(final SplashComponentImpl.SplashComponentBuilder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.splashViewProvider = DoubleCheck.provider(SplashViewFactory.create(builder.splashModule, activityProvider));
    // Not cached here; each get asks the app component, which returns its own cached repository.
    this.generalRepositoryProvider = new AppMethodProvider(builder.appComponent);
    this.viewModelProvider = DoubleCheck.provider(SplashViewModelFactory.create(builder.splashModule, activityProvider, generalRepositoryProvider));
    this.appComponent = builder.appComponent;
  }
  
  @Override
  public ScheduledTask getConfig() {
    // Throws NullPointerException with this message when the app component returns null settings.
    return Preconditions.checkNotNull(appComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
  }
  
  @Override
  public SplashViewModel getViewModel() {
    return viewModelProvider.get();
  }
  
  @Override
  public SplashView getView() {
    return splashViewProvider.get();
  }
  
  /**
   * Adapts the app component's getter to a Provider, so the view model factory can take it like
   * any other dependency.
   */
  private static class AppMethodProvider implements Provider<GeneralRepository> {
    private final AppComponent component;
  
    AppMethodProvider(AppComponent component) {
      this.component = component;
    }
    
    @Override
    public GeneralRepository get() {
      return Preconditions.checkNotNull(component.getGeneralRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  public static final class SplashComponentBuilder {
    private ActivityModule activityModule;

    private SplashModule splashModule;

    private AppComponent appComponent;

    private SplashComponentBuilder() {
    }

    public SplashComponentImpl.SplashComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public SplashComponentImpl.SplashComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The activity module and the app component are required and throw IllegalStateException when
     * unset; the splash module needs no arguments and is created by default.
     */
    public SplashComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SplashComponentImpl(this);
    }
  }
}
