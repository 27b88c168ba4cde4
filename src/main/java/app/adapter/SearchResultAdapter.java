/*
 * Binds an array of SearchResult objects to RecyclerView rows that show each result's title in an
 * ItemLabelHolder. Taps are reported to a SearchResultClickListener. Binding tags each row view
 * with its result and makes the adapter the click handler; onClick then recovers the tapped result
 * from that tag rather than from an adapter position. Null entries occupy a row that is collapsed
 * to zero height. setItems replaces the whole array and rebinds everything.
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
import items.SearchResult;
import ui.holders.ItemLabelHolder;

public class SearchResultAdapter extends RecyclerView.Adapter<ItemLabelHolder> implements View.OnClickListener {

    /**
     * Optional; a null listener turns taps into no-ops.
     */
    private SearchResultClickListener listener;
    @Nullable
    private SearchResult[] items = null;

    public SearchResultAdapter(@Nullable SearchResult[] items, SearchResultClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemLabelHolder itemHolder, int i) {
        // For a null entry this stays null and is never dereferenced, because the collapse branch
        // handles it.
        SearchResult searchItem = items[i];

        if (getItemViewType(i) == 0) {  // null entry: collapse the row

            itemHolder.itemView.getLayoutParams().height = 0;
            // Reassigning the params requests a layout pass, which the bare height change would
            // not.
            itemHolder.itemView.setLayoutParams(itemHolder.itemView.getLayoutParams());

        } else {

            itemHolder.label.setText(searchItem.getTitle());

            // Uses a different tag key from the list adapter; onClick must read this same key.
            itemHolder.itemView.setTag(Ids.secondItemTag, searchItem);
            itemHolder.itemView.setOnClickListener(this);

        }


    }

    @NonNull @Override
    public ItemLabelHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ItemLabelHolder(inflater.inflate(FeedIconIds.fourthId, viewGroup, false));
    }

    public void setItems(@Nullable SearchResult[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(@NonNull View v) {
        if (listener != null) {
            // Null when the view was never bound with a non-null result, in which case no callback
            // fires.
            SearchResult item = (SearchResult) v.getTag(Ids.secondItemTag);
            if (item != null)
                listener.onItemClick(item);
        }
    }

    @Override
    public int getItemCount() {
        // With a null array there are no rows, which keeps every items[position] access in range.
        return items == null ? 0 : items.length;
    }

    @Override // null entries get view type 0 and are bound as zero-height rows
    public int getItemViewType(int position) {
        // Example: {r1, null} gives types 222 and 0, so collapsed holders are recycled only into
        // other null rows and never leak zero height into visible results.
        return (items[position] != null) ? 222 : 0;
    }



    public interface SearchResultClickListener {
        void onItemClick(SearchResult item);
    }

}
