package callback;

import app.data.ItemBundle;

/**
 * Listener of a ViewBinder: receives the category item picked on the screen it is bound to.
 */
public interface FragmentCallbacks {

    void onResult(ItemBundle item);
}
