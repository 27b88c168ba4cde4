/*
 * A Dagger factory for the leave-comment MVP view. Each get passes the current activity to the
 * module's providePresenter, which returns the activity's existing view if it has one. A null
 * result fails with the given message. The component caches this factory with DoubleCheck, so get
 * runs once per component.
 */
package com.milafen.features.comments.post;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeaveCommentPresenterProvider implements Factory<LeaveCommentView> {
    private final LeaveCommentModule component;

    private final Provider<LeaveCommentActivity> activityProvider;

    public LeaveCommentPresenterProvider(LeaveCommentModule component,
                                         Provider<LeaveCommentActivity> activityProvider) {
        this.component = component;
        this.activityProvider = activityProvider;
    }

    @Override
    public LeaveCommentView get() {
        return Preconditions.checkNotNull(component.providePresenter(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LeaveCommentView> create(LeaveCommentModule component,
                                                   Provider<LeaveCommentActivity> activityProvider) {
        return new LeaveCommentPresenterProvider(component, activityProvider);
    }
}
