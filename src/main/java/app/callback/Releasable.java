/*
 * Defines a single callback that receives a DialogBuilder to act on.
 */
package app.callback;

import app.dialog.DialogBuilder;

public interface Releasable {
    void release(DialogBuilder builder);
}
