package com.milafen.features.comments.post;

import base.BaseView;

/**
 * Interface outlining the user actions available from the Leave Comment screen.
 *
 */
interface LeaveCommentView extends BaseView {

    /**
     * Listener that is informed of LeaveCommentView events.
     */
    interface LeaveCommentViewListener  {

       /**
        * Called only after both fields pass validation; values are passed as typed, untrimmed.
        */
       void submitComment(String fullName, String comment);

    }


}
