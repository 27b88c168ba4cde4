/*
 * Wraps a single main menu item so it can be saved to and restored from an Android Bundle through
 * JsonMapper under an empty key suffix.
 */
package app.data;

import android.os.Bundle;

import java.io.IOException;

import app.cache.update.CacheEntry;
import model.MainMenuItem;
import mapper.JsonMapper;
import app.storage.BundleAdapter;

public class ItemBundle implements CacheEntry {

    private final MainMenuItem item;

    public ItemBundle(MainMenuItem item) {
        this.item = item;
    }

    /**
     * Returns null when the read throws IOException. The suffix used here must match the one
     * toBundle writes.
     */
    public static ItemBundle fromBundle(Bundle bundle) {
        JsonMapper<ItemBundle> schema = new JsonMapper<>(ItemBundle.class);
        ItemBundle bundle2 = null;
        try {
            bundle2 = schema.read(null, "", new BundleAdapter(bundle));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bundle2;
    }

    public static void toBundle(ItemBundle instance, Bundle bundle) {
        JsonMapper<ItemBundle> schema = new JsonMapper<>(ItemBundle.class);
        schema.write(instance, "", new BundleAdapter(bundle));
    }


    public MainMenuItem getItem() {
        return item;
    }
}
