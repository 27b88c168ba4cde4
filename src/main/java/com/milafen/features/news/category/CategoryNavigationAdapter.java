/*
 * Binds top-level menu items into expandable rows, each with a nested container of subitem views
 * filled from a map keyed by parent item id. onCreateViewHolder pre-inflates subitem views, and
 * onBindViewHolder adds, hides or fills them for the bound category. One set of expanded ids is
 * shared by the adapter and every holder, so a row keeps its open or closed state when views are
 * recycled. Clicks on rows, titles and subitems return to onClick, which reads the menu item from
 * a view tag and passes it to the listener wrapped in an ItemBundle; arrow clicks go to the holder
 * instead.
 */
package com.milafen.features.news.category;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.ItemBundle;
import model.MainMenuItem;

public class CategoryNavigationAdapter extends RecyclerView.Adapter<NavigationItemViewHolder> implements View.OnClickListener {

	private List<MainMenuItem> items;
	/**
	 * Subitem lists keyed by parent item id; onBindViewHolder treats a null map, a missing entry
	 * and an empty list all as no subitems.
	 */
	private SparseArray<List<MainMenuItem>> subitemsByCategory;

	/**
	 * Ids of parent items whose subitems are open. The same set object is handed to every holder,
	 * which adds or removes ids when its arrow is tapped, and onBindViewHolder reads it to restore
	 * each row's expansion.
	 */
	private Set<Integer> expandedIds;

	private final Listener listener;

	/**
	 * Callbacks to the owner: asked for each item and subitem whether to show the selection
	 * marker, and told which menu item was tapped.
	 */
	public interface Listener {

		boolean isCategorySelected(int id);

		void onCategoryClick(ItemBundle item);
	}

	CategoryNavigationAdapter(List<MainMenuItem> items, SparseArray<List<MainMenuItem>> subitemsByCategory, Listener listener) {
		this.items = items;
		this.subitemsByCategory = subitemsByCategory;
		this.listener = listener;

		expandedIds = new HashSet<>();
	}

	@Override
	public void onBindViewHolder(@NonNull NavigationItemViewHolder holder, int position) {
		MainMenuItem item = items.get(position);

		// Both the title and the row carry the item under the same tag key, so onClick finds it
		// whichever of the two was tapped.
		holder.title.setTag(R.id.tag_main_menu_item, item);
		holder.itemView.setTag(R.id.tag_main_menu_item, item);
		holder.title.setText(item.getTitle());

		// INVISIBLE rather than GONE keeps the indicator's space, so the row's layout does not
		// shift when the selection changes.
		holder.selectedIndicator.setVisibility(listener.isCategorySelected(item.getId()) ? View.VISIBLE : View.INVISIBLE);

		boolean hasSubitems = false;
		if (subitemsByCategory != null) {
			List<MainMenuItem> subitems = subitemsByCategory.get(item.getId());
			if (subitems != null) {
				// onCreateViewHolder gives a holder as many subitem views as the largest category
				// had then; a holder made before updateItems brought more gets the views it lacks.
				// Extra views left from a bigger category are hidden below.
				final int childCount = holder.subitemsContainer.getChildCount();
				int itemsCount = subitems.size();
				for (int i = childCount; i < itemsCount; i++) {
					View child = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.view_category_navigation_subitem, (ViewGroup) holder.itemView, false);
					child.setOnClickListener(this);
					child.findViewById(R.id.tvSubcategory).setOnClickListener(this);
					holder.subitemsContainer.addView(child, new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				if (itemsCount < childCount) {
					for (int i = itemsCount; i < childCount; i++) {
						View child = holder.subitemsContainer.getChildAt(i);
						child.setVisibility(View.GONE);
					}
				}
				// Children are shown again here because a recycled holder may have hidden them for
				// a smaller category; for example, a holder with 5 views bound to 3 subitems shows
				// views 0 to 2 and hides 3 and 4. Both the child and its text view carry the
				// subitem, so onClick works for either.
				for (int i = 0; i < itemsCount; i++) {
					MainMenuItem subitem = subitems.get(i);
					View child = holder.subitemsContainer.getChildAt(i);
					child.setVisibility(View.VISIBLE);
					child.setTag(R.id.tag_main_menu_subitem, subitem);
					TextView tv = child.findViewById(R.id.tvSubcategory);
					tv.setText(subitem.getTitle());
					tv.setTag(R.id.tag_main_menu_subitem, subitem);

					child.findViewById(R.id.vSelectedIndicator).setVisibility(listener.isCategorySelected(subitem.getId()) ? View.VISIBLE : View.INVISIBLE);
				}
				// A category mapped to an empty list gets no arrow, the same as one with no entry.
				hasSubitems = itemsCount > 0;
			}
		}
		holder.arrowButton.setVisibility(hasSubitems ? View.VISIBLE : View.INVISIBLE);
		// The arrow's tag holds the parent id that the holder adds to or removes from expandedIds.
		holder.arrowButton.setTag(R.id.tag_main_menu_item_id, item.getId());
		// Expansion is reset on every bind because a recycled holder keeps whatever state its
		// previous item had.
		holder.subitemsContainer.setVisibility(expandedIds.contains(item.getId()) ? View.VISIBLE : View.GONE);
	}

	@NonNull
	@Override
	public NavigationItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View v = inflater.inflate(R.layout.view_category_navigation_item, parent, false);
		NavigationItemViewHolder holder = new NavigationItemViewHolder(v, expandedIds);

		// every holder gets as many subitem views as the largest category needs
		int subitemCount = 0;
		// For items with 2, none and 5 subitems, subitemCount ends at 5, because a missing entry
		// counts as 0.
		for (int i = 0; i < items.size(); i++) {
			int id = items.get(i).getId();
			List<MainMenuItem> subitems = subitemsByCategory.get(id);
			int count = subitems == null ? 0 : subitems.size();
			if (count > subitemCount) {
				subitemCount = count;
			}
		}

		for (int i=0; i<subitemCount; i++)
		{
			View child = inflater.inflate(R.layout.view_category_navigation_subitem, (ViewGroup) holder.itemView, false);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			child.setOnClickListener(this);
			child.findViewById(R.id.tvSubcategory).setOnClickListener(this);
			holder.subitemsContainer.addView(child, params);
		}
		// Holders start collapsed; onBindViewHolder then sets the real state from expandedIds.
		holder.subitemsContainer.setVisibility(View.GONE);

		holder.itemView.setOnClickListener(this);
		holder.title.setOnClickListener(this);
		// The arrow goes to the holder, not the adapter, so a toggle changes only that row's
		// container and the shared set, with no rebind.
		holder.arrowButton.setOnClickListener(holder);
		return holder;
	}

	void updateItems(List<MainMenuItem> items, SparseArray<List<MainMenuItem>> subitems) {
		this.items = items;
		this.subitemsByCategory = subitems;
		// Every row is rebound, and holders created earlier keep their subitem views and are
		// topped up on bind if the new data needs more.
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		MainMenuItem item;
		// Subitem views are told apart by view id and read the subitem tag. Every other view reads
		// the parent item tag, and a view with no tag set fires nothing.
		if (id == R.id.lSubcategoryRoot || id == R.id.tvSubcategory) {
			item = (MainMenuItem) v.getTag(R.id.tag_main_menu_subitem);
			if (item != null)
				this.listener.onCategoryClick(new ItemBundle(item));
		} else {
			item = (MainMenuItem) v.getTag(R.id.tag_main_menu_item);
			if (item != null)
				this.listener.onCategoryClick(new ItemBundle(item));
		}
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows, so the adapter can exist before data arrives.
		return items == null ? 0 : items.size();
	}
}
