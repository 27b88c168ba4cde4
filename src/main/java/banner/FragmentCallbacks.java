package banner;

import app.data.ItemBundle;

/**
 * The FragmentCallbacks of callback for a screen that takes the picked item as onItemClick.
 */
public interface FragmentCallbacks extends callback.FragmentCallbacks {

    void onItemClick(ItemBundle item);

    @Override
    default void onResult(ItemBundle item) {
        onItemClick(item);
    }
}
