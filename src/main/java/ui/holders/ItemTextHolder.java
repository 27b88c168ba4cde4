/*
 * View holder that looks up the row's title TextView once, at creation, and exposes it as title.
 */
package ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ids.feed.Ids;

public final class ItemTextHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public ItemTextHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(Ids.title);
    }
}
