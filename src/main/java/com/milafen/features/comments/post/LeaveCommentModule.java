/*
 * Supplies the leave-comment component's objects. providePresenter creates a presenter only when
 * the activity has no MVP view yet and otherwise returns the existing one. provideViewModel gets
 * the activity-scoped view model and sets the repository on it at every call.
 */
package com.milafen.features.comments.post;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import app.data.CommentRepository;

class LeaveCommentModule {

    LeaveCommentView providePresenter(@NonNull final LeaveCommentActivity activity) {

        if (activity.getMvpView() == null) {
            activity.setMvpView(new LeaveCommentPresenter(LayoutInflater.from(activity), null), activity);
        }

        return activity.getMvpView();
    }

    LeaveCommentViewModel provideViewModel(@NonNull final LeaveCommentActivity activity,@NonNull final
    CommentRepository repository)
    {
        LeaveCommentViewModel viewModel = ViewModelProviders.of(activity).get(LeaveCommentViewModel.class);
        viewModel.setRepository( repository);
        return viewModel;
    }

}
