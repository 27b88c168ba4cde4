/*
 * Shows main menu items as a list of clickable titles in a RecyclerView. Each bound row stores its
 * MainMenuItem as a tag on both the row and its title. The shared onClick reads that tag back,
 * wraps it in an ItemBundle and hands it to the MenuItemListener. The same listener decides which
 * title appears selected.
 */
package com.milafen.features.news.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

import java.util.List;

import model.MainMenuItem;
import app.data.ItemBundle;

public class CategoryMenuAdapter extends RecyclerView.Adapter<CategoryTitleViewHolder> implements View.OnClickListener {

    private final MenuItemListener listener;
    /**
     * May be null, which getItemCount reports as an empty list.
     */
    private List<MainMenuItem> items;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    /**
     * Keeps the given list reference, not a copy, and redraws every row.
     */
    public void updateItems(List<MainMenuItem> items2) {
        this.items = items2;
        notifyDataSetChanged();
    }


    public CategoryMenuAdapter(List<MainMenuItem> subcategories,
                               MenuItemListener listener) {
        this.items = subcategories;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click on a view without the tag does nothing.
        MainMenuItem item2 = (MainMenuItem) v.getTag(R.id.tag_main_menu_item);
        if (item2 != null) {
            ItemBundle itemBundle = new ItemBundle(item2);
            listener.onItemClick(itemBundle);
        }
    }

    @Override
    public CategoryTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View item = layoutInflater.inflate(R.layout.view_category_menu_item, parent, false);

        return new CategoryTitleViewHolder(item);
    }

    @Override
    public void onBindViewHolder(CategoryTitleViewHolder holder, int position) {
        MainMenuItem item = items.get(position);
        
        holder.title.setTag(R.id.tag_main_menu_item, item);
        holder.itemView.setTag(R.id.tag_main_menu_item, item);
        // Both the row and its title carry the tag and listener, so a tap anywhere on the row
        // selects the item.
        holder.title.setOnClickListener(this);
        holder.itemView.setOnClickListener(this);
        holder.title.setText(item.getTitle());
        // Re-evaluated on every bind, so a notifyDataSetChanged is enough to move the highlight.
        holder.title.setSelected(listener.isSelected(item.getId()));
    }

    public interface MenuItemListener {

        void onItemClick(ItemBundle itemBundle);

        boolean isSelected(int categoryId);
    }
}
