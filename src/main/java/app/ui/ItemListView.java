/*
 * Contract for a list view with an optional title, whose listeners learn which item was selected.
 */
package app.ui;

import items.ListItem;

public interface ItemListView {
    void setTitle(String str);

    void setItems(ListItem[] listItemArr);

    public interface Listener {
        void onItemSelected(ListItem listItem);
    }
}
