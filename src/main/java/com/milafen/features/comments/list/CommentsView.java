package com.milafen.features.comments.list;

import androidx.annotation.NonNull;

import app.data.CommentList;
import base.BaseView;

/**
 * Interface outlining the user actions available from the Comments screen.
 *
 */
interface CommentsView extends BaseView {

    /**
     * Listener that is informed of CommentsView events.
     */
    interface CommentsViewListener  {

/**
 * Called when the add-comment button is clicked.
 */
void openLeaveComment();

    }

    /**
     * The list's comments replace the adapter's content; a null or empty list shows the
     * placeholder row.
     */
    void showComments(@NonNull CommentList comments);

}
