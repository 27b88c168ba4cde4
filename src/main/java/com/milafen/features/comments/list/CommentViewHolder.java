/*
 * Holds the author, time and body text views of one comment row. They are looked up once, when the
 * holder is created, so each bind only sets their text.
 */
package com.milafen.features.comments.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

final class CommentViewHolder extends RecyclerView.ViewHolder {


    TextView authorView;
    TextView timeView;
    TextView bodyView;



    CommentViewHolder(@NonNull View view) {
        super(view);

        authorView = view.findViewById(R.id.tvName);
        bodyView = view.findViewById(R.id.tvCommentBody);
        timeView = view.findViewById(R.id.tvTime);

    }



}
