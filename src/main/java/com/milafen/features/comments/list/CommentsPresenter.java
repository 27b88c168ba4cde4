/*
 * Inflates the comments screen and wires it up: a vertical list backed by an adapter that starts
 * out empty, and an add-comment button. A click on the button is passed to the listeners as
 * openLeaveComment. showComments replaces the adapter's list, and setActionState reacts only to
 * the load-comments job.
 */
package com.milafen.features.comments.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

import app.data.CommentList;
import decoration.SpacingItemDecoration;
import app.resources.ResourceUtils;
import app.utils.AppUtils;
import app.ui.BaseListenerView;

class CommentsPresenter extends BaseListenerView<CommentsView.CommentsViewListener> implements CommentsView, CommentsAdapter.CommentsAdapterListener, View.OnClickListener {

    private final CommentsAdapter adapter;


    CommentsPresenter(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container) {
        super();

        setView(inflater.inflate(R.layout.activity_comments, container, false));


        final RecyclerView view = findView(R.id.rvComments);

        final LinearLayoutManager manager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);

        // The adapter starts with null, so the list shows the placeholder row until showComments
        // is called.
        this.adapter = new CommentsAdapter(getContext(), null, this);

       findView(R.id.btnAddComment).setOnClickListener(this);


        // Declares that the RecyclerView's own size does not depend on the adapter contents, so
        // changes to the list do not trigger a relayout of the view itself.
        view.setHasFixedSize(true);
        view.setLayoutManager(manager);
        view.setAdapter(adapter);
        // With no item animator, swapping the list through notifyDataSetChanged shows up at once.
        view.setItemAnimator(null);


        // The margin is read as a float and truncated to whole pixels when it is cast for the
        // decoration.
        final float margin = ResourceUtils.getDimensionCompat(R.dimen.dim_margin_medium, getContext());
        view.addItemDecoration(new SpacingItemDecoration((int) margin));






    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnAddComment) {
            // Asks the listeners, through checkAll, to open the leave-comment screen; the
            // predicate returns true after each call.
            checkAll(new ListenerPredicate<CommentsViewListener>() {
                @Override
                public boolean test(@
                        NonNull CommentsViewListener listener) {
                    listener.openLeaveComment();
                    return true;
                }
            });
        }
    }

    @Override
    public void setActionState(int jobId, @NonNull FragmentManager fragmentManager, boolean resultSuccess, String message) {

        // Any other job id is ignored, so only the comment load drives the progress dialog.
        if (jobId == R.id.job_load_comments){

            AppUtils.updateProgressDialog(getContext(), jobId, fragmentManager, resultSuccess, message);

        }
    }

    @Override
    public void showComments(@NonNull CommentList comments) {

        adapter.setComments(comments.getComments());

    }
}
