package com.milafen.features.comments.post;

/**
 * Provides the dependencies of {@code LeaveCommentActivity}.
 */
interface LeaveCommentComponent {
    /**
     * Returns the MVP-View of LeaveCommentActivity, creating it on first use.
     *
     * @return Initialized MVP-View for LeaveCommentActivity.
     */
    LeaveCommentView getPresenter();

    /**
     * Returns the cached view model; the same instance is returned for each call on one component.
     */
    LeaveCommentViewModel getViewModel();
}
