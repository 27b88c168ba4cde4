/*
 * Implements the callback by asking the given builder to create its dialog; a null builder throws
 * NullPointerException.
 */
package app.callback;

import app.dialog.DialogBuilder;

public class ResourceReleaser implements Releasable {

    public ResourceReleaser() {

    }

    @Override
    public void release(DialogBuilder builder) {
        builder.createDialog();
    }
}
