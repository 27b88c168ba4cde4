/*
 * A Dagger factory for the comments MVP view. Each get passes the current activity to the module's
 * providePresenter, which reuses the view the activity already has. A null result fails with the
 * given message. The component wraps this factory in DoubleCheck, so get runs only once per
 * component.
 */
package com.milafen.features.comments.list;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentsPresenterProvider implements Factory<CommentsView> {
    private final CommentsModule component;

    private final Provider<CommentsActivity> activityProvider;

    public CommentsPresenterProvider(CommentsModule component,
                                     Provider<CommentsActivity> activityProvider) {
        this.component = component;
        this.activityProvider = activityProvider;
    }

    @Override
    public CommentsView get() {
        return Preconditions.checkNotNull(component.providePresenter(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommentsView> create(CommentsModule component,
                                               Provider<CommentsActivity> activityProvider) {
        return new CommentsPresenterProvider(component, activityProvider);
    }
}
