/*
 * Shows a titled list of items passed by a caller, then returns the chosen item's id or a
 * cancellation. start sends the items as two parallel extras, one of ids and one of titles, and
 * onCreate rebuilds the items from them. Every result carries the caller's dialog id, so the
 * caller can tell which list answered.
 */
package com.talbero.klar_app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import items.ListItem;
import app.ui.ItemListView;
import app.ui.TitledListView;

public class ActivityOptionList
    extends ActivityMvc<ItemListView, TitledListView, ItemListView.Listener>
    implements ItemListView.Listener {

    /**
     * Starts the option list for a result with the given items and title.
     */
    public static void start(AppCompatActivity caller, ListItem[] items, String title, int dialogId, int requestCode) {
        Intent intent = new Intent(caller, ActivityOptionList.class);
        if (title != null) {
            intent.putExtra("extra_window_title", title);
        }
        intent.putExtra("EXTRA_DIALOG_ID", dialogId);
        if (items != null) {
            // Items are split into parallel arrays because only plain arrays go into the intent.
            // For example, items (5,"A") and (9,"B") become ids {5,9} and titles {"A","B"}.
            long[] ids = new long[items.length];
            String[] titles = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                ids[i] = items[i].getId();
                titles[i] = items[i].getTitle();
            }
            intent.putExtra("extra_item_ids", ids);
            intent.putExtra("extra_item_titles", titles);
        }
        caller.startActivityForResult(intent, requestCode);
    }

    public void finishCancelled() {
        Intent i = new Intent();
        i.putExtra("EXTRA_DIALOG_ID", dialogId);
        setResult(Activity.RESULT_CANCELED, i);
        finish();
    }

    public void finishWithItem(@Nullable ListItem item) {
        Intent i = new Intent();
        if (item != null) {
            // The item id is added only for a non-null item, so an OK result may arrive without
            // it.
            i.putExtra("extra_item_id", item.getId());
        }
        i.putExtra("EXTRA_DIALOG_ID", dialogId);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView(new TitledListView(LayoutInflater.from(this), null), this);

        // Falls back to the activity's own title when the intent has no window title extra.
        String title = getTitle().toString();

        Intent i = getIntent();

        if (i != null) {
            long[] ids = i.getLongArrayExtra("extra_item_ids");
            String[] titles = i.getStringArrayExtra("extra_item_titles");
            // The list is rebuilt only when both arrays exist and have the same length. Otherwise
            // items stays null and the view receives null.
            if (ids != null && titles != null && ids.length == titles.length) {
                items = new ListItem[ids.length];
                for (int lauf = 0; lauf < ids.length; lauf++) {
                    items[lauf] = new ListItem(ids[lauf], titles[lauf]);
                }
            }
            // Defaults to 0 when the caller set no dialog id.
            dialogId = i.getIntExtra("EXTRA_DIALOG_ID", 0);
            if (i.hasExtra("extra_window_title")) {
                title = i.getStringExtra("extra_window_title");
            }
        }

        // hide the view title
        getView().setTitle("");

        // and show it in the toolbar
        setScreenTitle(title);
        // The items keep the order in which the caller passed them.
        getView().setItems(items);
    }

    @Override
    public void onItemSelected(final ListItem item) {
        if (item == null) {
            finishCancelled();
        }
        else {
            finishWithItem(item);
        }
    }

    @Nullable
    private ListItem[] items;
    private int dialogId;

}
