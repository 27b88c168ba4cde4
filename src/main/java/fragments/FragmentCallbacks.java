package fragments;

import app.data.ItemBundle;

/**
 * The FragmentCallbacks of callback for a screen that takes the picked item as onItemSelected.
 */
public interface FragmentCallbacks extends callback.FragmentCallbacks {

    void onItemSelected(ItemBundle item);

    @Override
    default void onResult(ItemBundle item) {
        onItemSelected(item);
    }
}
