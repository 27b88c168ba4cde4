/*
 * Builds the objects that the comments component hands out. providePresenter creates a presenter
 * only when the activity has no MVP view yet, so the existing view is reused. provideViewModel
 * gets the activity-scoped view model and sets the repository on it at each call.
 */
package com.milafen.features.comments.list;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import app.data.CommentRepository;

class CommentsModule {
    CommentsView providePresenter(@NonNull final CommentsActivity activity) {

        if (activity.getMvpView() == null) {
            activity.setMvpView(new CommentsPresenter(LayoutInflater.from(activity), null), activity);
        }

        return activity.getMvpView();
    }

    CommentsViewModel provideViewModel(@NonNull final CommentsActivity activity,@NonNull final
    CommentRepository repository)
    {
        CommentsViewModel commentsViewModel = ViewModelProviders.of(activity).get(CommentsViewModel.class);
        commentsViewModel.setRepository( repository);
        return commentsViewModel;
    }
}
