package com.milafen.features.comments.list;

/**
 * Provides the dependencies of {@code CommentsActivity}.
 */
interface CommentsComponent {
    /**
     * Returns the MVP-View of CommentsActivity, creating it on first use.
     *
     * @return Initialized MVP-View for CommentsActivity.
     */
    CommentsView getPresenter();

    /**
     * Returns the cached view model; the same instance is returned for each call on one component.
     */
    CommentsViewModel getViewModel();
}
