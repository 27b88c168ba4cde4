/*
 * Wires up the zodiac screen's objects. A builder checks its inputs and creates the component,
 * which builds providers for the activity, view, repository and view model. The activity, view and
 * view model providers are wrapped in DoubleCheck, so each object is created on the first get and
 * reused afterwards. The repository is fetched from the app component on every get.
 */
package com.milafen.features.zodiac;

import javax.inject.Provider;

import app.data.ZodiacRepository;
import di.ActivityFactory;
import di.ActivityModule;
import injection.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ZodiacComponentImpl implements ZodiacComponent {
  private Provider<ZodiacActivity> activityProvider;

  private Provider<ZodiacView> viewProvider;

  private Provider<ZodiacRepository> repositoryProvider;

  private Provider<ZodiacViewModel> viewModelProvider;

  private AppComponent appDependencies;

  /**
   * Order matters here. The view and view-model providers take activityProvider, and the view
   * model also takes repositoryProvider, so those must exist first.
   */
  private void initialize(final ZodiacComponentBuilder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.viewProvider =
        DoubleCheck.provider(
            ZodiacViewFactory.create(builder.moduleHelper, activityProvider));
    this.repositoryProvider = new DependencyProvider(builder.appDependencies);
    this.viewModelProvider =
        DoubleCheck.provider(
            ZodiacViewModelFactory.create(
                builder.moduleHelper, activityProvider, repositoryProvider));
    this.appDependencies = builder.appDependencies;
  }

  private ZodiacComponentImpl(ZodiacComponentBuilder builder) {
    initialize(builder);
  }

  public static ZodiacComponentBuilder builder() {
    return new ZodiacComponentBuilder();
  }

  @Override
  public ZodiacViewModel getViewModel() {
    return viewModelProvider.get();
  }

  @Override
  public ZodiacView getView() {
    return viewProvider.get();
  }

  public static final class ZodiacComponentBuilder {
    private ZodiacModule moduleHelper;

    private ActivityModule activityModule;

    private AppComponent appDependencies;

    private ZodiacComponentBuilder() {}

    /**
     * The activity module and the app component are required, and a missing one throws
     * IllegalStateException. The module helper is optional and defaults to a new ZodiacModule.
     */
    public ZodiacComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (moduleHelper == null) {
        this.moduleHelper = new ZodiacModule();
      }
      if (appDependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ZodiacComponentImpl(this);
    }

    public ZodiacComponentBuilder setAppDependencies(AppComponent appDependencies) {
      // Null is rejected at once, so a later build failure means this setter was never called.
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public ZodiacComponentBuilder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }

  private static class DependencyProvider implements Provider<ZodiacRepository> {
    private final AppComponent dependencies;

    DependencyProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ZodiacRepository get() {
      // Throws if the app component returns no repository, rather than passing null on to the view
      // model.
      return Preconditions.checkNotNull(
          dependencies.getZodiacRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
