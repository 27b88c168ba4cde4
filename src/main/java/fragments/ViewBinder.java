package fragments;

import android.view.View;

/**
 * The ViewBinder of callback, under the name this package's screen imports.
 */
public class ViewBinder extends callback.ViewBinder {

    public ViewBinder(View root) {
        super(root);
    }
}
