/*
 * Binds a list of comments to a RecyclerView. When the list is null or empty, a single "no
 * comments" placeholder row is shown in place of the items. The empty flag is recomputed from the
 * list in the constructor and in every setComments call. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all depend on that flag, so it must always change
 * together with the list.
 */
package com.milafen.features.comments.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

import java.util.List;

import model.CommentEntity;

public class CommentsAdapter extends RecyclerView.Adapter<CommentViewHolder> {


    private final CommentsAdapterListener listener;

    /**
     * May be null; it is read by position only when empty is false.
     */
    private List<CommentEntity> comments;

    /**
     * Derived from comments by updateEmptyState; nothing else writes it.
     */
    private boolean empty;


    CommentsAdapter(@NonNull final Context context, @Nullable final List<CommentEntity> comments,
                     @NonNull final CommentsAdapterListener listener) {
        super();


        this.comments = comments;


        this.listener = listener;

        updateEmptyState();

    }

    @Override
    public void onBindViewHolder(@NonNull final CommentViewHolder holder, final int position) {
        // The placeholder row has no data behind it, so binding is skipped for that row.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {

            CommentEntity entity = comments.get(position);

            holder.authorView.setText(entity.getName());
            holder.bodyView.setText(entity.getBody());
            holder.timeView.setText(entity.getTime());


        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view;



        // Each comment row uses the item layout; the single placeholder row uses the no-comments
        // layout.
        if (viewType != VIEW_TYPE_EMPTY) {
             view = inflater.inflate(R.layout.view_comment_item, parent, false);

        } else {
            view = inflater.inflate(R.layout.view_no_comments, parent, false);

        }

        return new CommentViewHolder(view);
    }

    /**
     * Sets a new list of comments.
     *
     * @param comments The new list to be used in the adapter.
     */
    void setComments(@Nullable final List<CommentEntity> comments) {
        this.comments = comments;

        updateEmptyState();

        // A full refresh is needed because both the count and the view type can change, for
        // example from one placeholder row to ten comment rows.
        notifyDataSetChanged();
    }

    /**
     * Checks whether the adapter does contain data and switches the <code>empty</code> flag
     * accordingly.
     */
    private void updateEmptyState() {
        empty = (comments == null || comments.isEmpty());
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives 1, the placeholder, and a list of three comments
        // gives 3.
        return empty ? 1 : comments.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The type depends on the flag and never on the position, so either every row is a comment
        // or the only row is the placeholder.
        return empty ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }


    private static final int VIEW_TYPE_EMPTY = 1;
    private static final int VIEW_TYPE_ITEM = 0;

    /**
     * Listener that is informed of CommentsAdapter events.
     */
    public interface CommentsAdapterListener {


    }
}
