/*
 * Builds the dependency graph for the leave-comment screen. The builder requires an activity
 * module and the app component and creates a LeaveCommentModule on its own. initialize runs once,
 * from the constructor, and connects the providers in dependency order. The activity, view and
 * view model providers are wrapped in DoubleCheck, so the first get creates each object and later
 * gets return the same one. The repository provider is plain and asks the app component again on
 * each get.
 */
package com.milafen.features.comments.post;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.data.CommentRepository;
import injection.AppComponent;
import leavecommentmodule.LeaveCommentActivityModule;
import leavecommentmodule.LeaveCommentActivityModuleProvider;

public final class DaggerLeaveCommentComponent implements LeaveCommentComponent {
    private AppComponent dependencies;

    private Provider<LeaveCommentActivity> activityProvider;

    private Provider<LeaveCommentView> viewProvider;

    private Provider<CommentRepository> repositoryProvider;

    private Provider<LeaveCommentViewModel> viewModelProvider;

    private void initialize(
            final Builder builder) {
        // Comes first because both the presenter provider and the view model provider below take
        // it as input.
        this.activityProvider = DoubleCheck.provider(LeaveCommentActivityModuleProvider.create(builder.activityModule));

        // Cached, so the module creates the presenter at most once for this component.
        this.viewProvider = DoubleCheck.provider(LeaveCommentPresenterProvider.create(builder.module,activityProvider));

        // Uncached; because the view model provider above it is cached, the repository is read
        // from the app component only once.
        this.repositoryProvider = new LeaveCommentRepositoryProvider(builder.dependencies);

        // Depends on both the activity and the repository, so it is wired last.
        this.viewModelProvider = DoubleCheck.provider(LeaveCommentViewModelProvider.create(builder.module, activityProvider,repositoryProvider));

        this.dependencies = builder.dependencies;
    }

    private DaggerLeaveCommentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public LeaveCommentViewModel getViewModel() {
        return viewModelProvider.get();
    }

    @Override
    public LeaveCommentView getPresenter() {

        return viewProvider.get();
    }

    public static final class Builder {
        private LeaveCommentActivityModule activityModule;

        private LeaveCommentModule module;

        private AppComponent dependencies;

        public LeaveCommentComponent build() {
            // build throws IllegalStateException when the activity module or the app component is
            // missing; only the module gets a default.
            if (activityModule == null) {
                throw new IllegalStateException(LeaveCommentActivityModule.class.getCanonicalName() + " must be set");
            }
            // The builder has no way to supply a module, so this new one is always used.
            if(module ==null) this.module = new LeaveCommentModule();
            if (dependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLeaveCommentComponent(this);
        }

        public Builder activityModule(LeaveCommentActivityModule activityModule) {
            // Nulls are rejected at set time through checkNotNull.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Private constructor; builder() is the entry point.
         */
        private Builder() {}
    }

    private static class LeaveCommentRepositoryProvider implements Provider<CommentRepository> {
        private final AppComponent dependencies;

        LeaveCommentRepositoryProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public CommentRepository get() {
            // Fails with the given message if the app component returns a null repository.
            return Preconditions.checkNotNull(dependencies.getCommentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
