/*
 * Feeds an array of ListItem objects into a RecyclerView and shows each item's title in an
 * ItemTextHolder. Row taps are reported to an ItemClickListener. When a row is bound, the item is
 * stored on its view as a tag and the adapter registers itself as the click handler, so onClick
 * reads the item back from the tag instead of from a position. Null array entries still count as
 * rows but are bound with zero height.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ids.feed.FeedIconIds;
import ids.feed.Ids;
import items.ListItem;
import ui.holders.ItemTextHolder;

public class ListItemAdapter extends RecyclerView.Adapter<ItemTextHolder> implements View.OnClickListener {

    /**
     * May be null; onClick then ignores taps.
     */
    private ItemClickListener listener ;
    @Nullable
    private ListItem[] items = null;

    public ListItemAdapter(@Nullable ListItem[] items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemTextHolder itemHolder, int i) {
        // Read before the view type check; for a null entry this is null and only the collapse
        // branch runs.
        ListItem item = items[i];

        if (getItemViewType(i) == 0) {  // null entry: collapse the row

            itemHolder.itemView.getLayoutParams().height = 0;
            // Changing the height field alone does not trigger layout; passing the same params
            // object back through setLayoutParams requests it.
            itemHolder.itemView.setLayoutParams(itemHolder.itemView.getLayoutParams());

        } else {

            itemHolder.title.setText(item.getTitle());

            // The tag key must match the one onClick reads, or taps are dropped.
            itemHolder.itemView.setTag(Ids.firstItemTag, item);
            itemHolder.itemView.setOnClickListener(this);

        }

    }

    @NonNull @Override
    public ItemTextHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ItemTextHolder(inflater.inflate(FeedIconIds.thirdId, viewGroup, false));
    }

    public void setItems(@Nullable ListItem[] items) {
        this.items = items;
        // Rebinds every row, since no finer change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(@NonNull View v) {
        if (listener != null) {
            // A view that was never bound through the non-null branch has no tag here, so the item
            // is null and nothing is reported.
            ListItem item = (ListItem) v.getTag(Ids.firstItemTag);
            if (item != null)
                listener.onItemClick(item);
        }
    }
    @Override
    public int getItemCount() {
        // A null array reports zero rows, so the bind and view type methods are never asked for a
        // position in it.
        return items == null ? 0 : items.length;
    }

    @Override // null entries get view type 0 and are bound as zero-height rows
    public int getItemViewType(int position) {
        // Separate types keep collapsed holders for null rows only: for {a, null, b} the types are
        // 222, 0, 222, and a row of type 222 never reuses a zero-height view.
        return (items[position] != null) ? 222 : 0;
    }

    public interface ItemClickListener {
        void onItemClick(ListItem item);
    }
}
