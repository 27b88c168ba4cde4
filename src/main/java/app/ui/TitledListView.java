/*
 * Displays a vertical list of items with an optional title above it and forwards taps to
 * registered listeners. The constructor inflates the layout, attaches a ListItemAdapter that
 * reports clicks back to this view, and adds spacing taken from a dimension resource. setItems
 * then hands each new array straight to that adapter.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ListItemAdapter;
import app.resources.ResourceUtils;
import decoration.SpacingItemDecoration;
import ids.feed.FeedIconIds;
import ids.feed.FeedLayoutIds;
import ids.feed.Ids;
import items.ListItem;

public class TitledListView extends BaseListenerView<ItemListView.Listener> implements ItemListView, ListItemAdapter.ItemClickListener {
    private ListItemAdapter adapter;
    private final TextView titleView;

    public TitledListView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(FeedIconIds.firstId, viewGroup, false);
        setView(inflate);
        // The value 1 is the vertical orientation with normal, unreversed order; the manager is
        // not stored, since only the RecyclerView uses it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager (getContext2(), 1, false);
        ListItemAdapter adapter = new ListItemAdapter(null, this);
        this.adapter = adapter;
        RecyclerView recycler = (RecyclerView) findView(Ids.list);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SpacingItemDecoration((int) ResourceUtils.getDimensionCompat(FeedLayoutIds.feedLayoutId, getContext2())));
        // A null animator makes item updates appear without change animations.
        recycler.setItemAnimator((RecyclerView.ItemAnimator) null);
        TextView textView = (TextView) findView(Ids.title);
        this.titleView = textView;
    }

    @Override
    public void setTitle(String str) {
        // A null or empty title clears any previous text and hides the view with GONE, so it takes
        // no space; a non-empty title is shown.
        if (!TextUtils.isEmpty(str)) {
            this.titleView.setText(str);
            this.titleView.setVisibility(View.VISIBLE);
            return;
        }
        this.titleView.setText("");
        this.titleView.setVisibility(View.GONE);
    }

    @Override
    public void setItems(ListItem[] listItemArr) {
        this.adapter.setItems(listItemArr);
    }

    @Override
    public void onItemClick(final ListItem listItem) {
        // Each tap on an adapter row is passed to the listeners as onItemSelected.
        checkAll(new BaseListenerView.ListenerPredicate<ItemListView.Listener>() {
            @Override
            public boolean test(ItemListView.Listener listener) {
                listener.onItemSelected(listItem);
                return true;
            }
        });
    }
}
