package app.data;

import android.util.SparseArray;

import java.util.List;

import app.cache.update.CacheEntry;
import model.MenuItem2;

/**
 * Menu items as a flat list and grouped under int category keys in a SparseArray; both are kept as
 * passed.
 */
public class MainMenuData implements CacheEntry {

    private final List<MenuItem2> items;
    private final SparseArray<List<MenuItem2>> itemsByCategory;

    public MainMenuData(List<MenuItem2> items, SparseArray<List<MenuItem2>> itemsByCategory) {
        this.items = items;
        this.itemsByCategory = itemsByCategory;
    }

    public List<MenuItem2> getItems() {
        return items;
    }

    public SparseArray<List<MenuItem2>> getItemsByCategory() {
        return itemsByCategory;
    }

}
