/*
 * get reads the activity and the repository from their providers and passes both to the module.
 * The module returns the activity-scoped view model with the repository set on it. A null return
 * fails with the given message.
 */
package com.milafen.features.comments.post;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.CommentRepository;

/**
 * Factory for LeaveCommentViewModel. repositoryProvider supplies the CommentRepository that is
 * passed to LeaveCommentModule.provideViewModel.
 */
public final class LeaveCommentViewModelProvider implements Factory<LeaveCommentViewModel> {
    private final LeaveCommentModule module;

    private final Provider<LeaveCommentActivity> activityProvider;

    /**
     * In DaggerLeaveCommentComponent this provider is uncached and reads the app component on each
     * call.
     */
    private final Provider<CommentRepository> repositoryProvider;

    public LeaveCommentViewModelProvider(LeaveCommentModule module,
                                         Provider<LeaveCommentActivity> activityProvider,
                                         Provider<CommentRepository> repositoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LeaveCommentViewModel get() {
        return Preconditions.checkNotNull(module.provideViewModel(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores its arguments; no provider is asked for a value until get is called.
     */
    public static Factory<LeaveCommentViewModel> create(LeaveCommentModule module,
                                                        Provider<LeaveCommentActivity> activityProvider,
                                                        Provider<CommentRepository> repositoryProvider) {
        return new LeaveCommentViewModelProvider(module, activityProvider, repositoryProvider);
    }
}
