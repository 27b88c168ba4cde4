/*
 * Ad view access plus listener callbacks for resizing and dismissal.
 */
package app.ads;

import android.view.View;

public interface AdContainer {
    interface Listener {
        void onAdResized(int position);
        void onAdDismissed(AdContainer ad);
    }

    View getView();
}
