/*
 * Caches a navigation row's title, selection marker, subitem container and arrow button, and
 * handles arrow taps itself. A tap flips the container between shown and gone and records the
 * parent id from the arrow's tag in the expanded-id set it shares with its adapter.
 */
package com.milafen.features.news.category;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

import java.util.Set;

final class NavigationItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	TextView title;
	View selectedIndicator;

	LinearLayout subitemsContainer;
	ImageButton arrowButton;

	private final Set<Integer> expandedIds;

	NavigationItemViewHolder(@NonNull View itemView, Set<Integer> expandedIds) {
		super(itemView);
		title = itemView.findViewById(R.id.tvCategory);
		selectedIndicator = itemView.findViewById(R.id.vSelectedIndicator);
		subitemsContainer = itemView.findViewById(R.id.lSubitems);
		arrowButton = itemView.findViewById(R.id.imgBtnArrowDown);
		this.expandedIds = expandedIds;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.imgBtnArrowDown) {
			Integer tag = (Integer) v.getTag(R.id.tag_main_menu_item_id);
			// The container's current visibility, not the set, decides the direction; a missing
			// tag still toggles the view but leaves the set unchanged.
			if (subitemsContainer.getVisibility() == View.VISIBLE) {
				subitemsContainer.setVisibility(View.GONE);
				if (tag != null)
					expandedIds.remove(tag);
			} else {
				subitemsContainer.setVisibility(View.VISIBLE);
				if (tag != null)
					expandedIds.add(tag);
			}
		}
	}
}
