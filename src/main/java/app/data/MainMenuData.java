/*
 * Holds the main menu items both as one list and grouped in a SparseArray keyed by an int
 * category; the two are supplied separately, and nothing here checks that they agree.
 */
package app.data;

import android.util.SparseArray;

import java.util.List;

import app.cache.update.CacheEntry;
import model.MainMenuItem;

public class MainMenuData implements CacheEntry {

    private final List<MainMenuItem> items;
    private final SparseArray<List<MainMenuItem>> itemsByCategory;

    public MainMenuData(List<MainMenuItem> items, SparseArray<List<MainMenuItem>> itemsByCategory) {
        this.items = items;
        this.itemsByCategory = itemsByCategory;
    }

    public List<MainMenuItem> getItems() {
        return items;
    }

    public SparseArray<List<MainMenuItem>> getItemsByCategory() {
        return itemsByCategory;
    }

}
