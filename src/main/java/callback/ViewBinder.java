package callback;

import android.view.View;

import app.ui.BaseListenerView;

/**
 * Binds a screen's root view to its FragmentCallbacks.
 */
public class ViewBinder extends BaseListenerView<FragmentCallbacks> {

    public ViewBinder(View root) {
        setView(root);
    }

    public void register(FragmentCallbacks listener) {
        addListener(listener);
    }

    public void bind(FragmentCallbacks listener) {
        addListener(listener);
    }

    /**
     * Called when the screen shows a category; a reset (another category) scrolls the bound view
     * back to its start.
     */
    public void updateCategory(int categoryId, boolean reset) {
        if (reset) {
            getView().scrollTo(0, 0);
        }
    }
}
