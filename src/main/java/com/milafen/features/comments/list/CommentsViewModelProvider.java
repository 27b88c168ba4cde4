/*
 * Each get takes the activity and the repository from their providers and passes both to the
 * module. The module returns the activity's view model with the repository set on it, and a null
 * result fails with the given message.
 */
package com.milafen.features.comments.list;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.CommentRepository;

/**
 * Factory for CommentsViewModel. repositoryProvider supplies the CommentRepository that is passed
 * to CommentsModule.provideViewModel.
 */
public final class CommentsViewModelProvider implements Factory<CommentsViewModel> {
    private final CommentsModule component;

    private final Provider<CommentsActivity> activityProvider;

    /**
     * In DaggerCommentsComponent this provider is not cached and reads the app component on every
     * get.
     */
    private final Provider<CommentRepository> repositoryProvider;

    public CommentsViewModelProvider(CommentsModule component,
                                     Provider<CommentsActivity> activityProvider,
                                     Provider<CommentRepository> repositoryProvider) {
        this.component = component;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CommentsViewModel get() {
        return Preconditions.checkNotNull(component.provideViewModel(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only constructs the factory; no provider is called until get.
     */
    public static Factory<CommentsViewModel> create(CommentsModule component,
                                                    Provider<CommentsActivity> activityProvider,
                                                    Provider<CommentRepository> repositoryProvider) {
        return new CommentsViewModelProvider(component, activityProvider, repositoryProvider);
    }
}
