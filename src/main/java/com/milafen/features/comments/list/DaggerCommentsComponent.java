/*
 * Wires up the comments screen's dependencies. The builder collects the activity module and the
 * app component and creates a CommentsModule by itself. The constructor then builds the chain of
 * providers once. The activity, view and view model providers are wrapped in DoubleCheck, so each
 * object is created on the first get and the same instance is returned after that. The repository
 * provider is not cached and asks the app component again on every call.
 */
package com.milafen.features.comments.list;

import javax.inject.Provider;

import commentsmodule.CommentsActivityModule;
import commentsmodule.CommentsActivityModuleProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.data.CommentRepository;
import injection.AppComponent;

public final class DaggerCommentsComponent implements CommentsComponent {
    private AppComponent dependencies;

    private Provider<CommentsActivity> activityProvider;

    private Provider<CommentsView> viewProvider;

    private Provider<CommentRepository> repositoryProvider;

    private Provider<CommentsViewModel> viewModelProvider;

    private void initialize(
            final Builder builder) {
        // The view and view model providers below both depend on the activity provider, so it is
        // set up first.
        this.activityProvider = DoubleCheck.provider(CommentsActivityModuleProvider.create(builder.activityModule));


        // Caching makes the module's check-and-create for the presenter run once per component.
        this.viewProvider = DoubleCheck.provider(CommentsPresenterProvider.create(builder.commentsModule,activityProvider));

        // Not cached: each get goes back to the app component. Its only caller here is the cached
        // view model provider, so it runs once.
        this.repositoryProvider = new CommentsRepositoryProvider(builder.dependencies);

        // Needs both the activity provider and the repository provider, so it is built last.
        this.viewModelProvider = DoubleCheck.provider(CommentsViewModelProvider.create(builder.commentsModule, activityProvider,repositoryProvider));

        this.dependencies = builder.dependencies;
    }

    private DaggerCommentsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public CommentsViewModel getViewModel() {
        return viewModelProvider.get();
    }

    @Override
    public CommentsView getPresenter() {

        return viewProvider.get();
    }

    public static final class Builder {
        private CommentsActivityModule activityModule;

        private CommentsModule commentsModule;

        private AppComponent dependencies;

        public CommentsComponent build() {
            // The activity module and the app component have no defaults and must be set before
            // build, or build throws IllegalStateException.
            if (activityModule == null) {
                throw new IllegalStateException(CommentsActivityModule.class.getCanonicalName() + " must be set");
            }
            // The builder has no setter for this module, so this default is always the one used.
            if(commentsModule ==null) this.commentsModule = new CommentsModule();
            if (dependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCommentsComponent(this);
        }

        public Builder activityModule(CommentsActivityModule activityModule) {
            // A null argument is rejected here, when it is set, not later in build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {}
    }

    private static class CommentsRepositoryProvider implements Provider<CommentRepository> {
        private final AppComponent dependencies;

        CommentsRepositoryProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public CommentRepository get() {
            // A null repository from the app component fails here with the given message.
            return Preconditions.checkNotNull(dependencies.getCommentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
