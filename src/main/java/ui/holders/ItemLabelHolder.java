/*
 * View holder that looks up the row's title TextView once, at creation, and exposes it as label.
 */
package ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ids.feed.Ids;

public final class ItemLabelHolder extends RecyclerView.ViewHolder {

    public TextView label;

    public ItemLabelHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(Ids.title);
    }
}
