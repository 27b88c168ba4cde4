/*
 * Holds the title text view of a category row, looked up once so binding code can set its text
 * directly.
 */
package com.milafen.features.news.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

final class CategoryTitleViewHolder extends RecyclerView.ViewHolder {

    TextView title;

    CategoryTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tvCategory);
    }
}
