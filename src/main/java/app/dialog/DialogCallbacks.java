package app.dialog;

import android.os.Bundle;

/**
 * What a dialog reports to its host activity, by dialog id with the dialog's params. BaseDialog
 * takes the activity it is attached to as this.
 */
public interface DialogCallbacks {
    void onPositiveClick(int dialogId, Bundle params);

    void onNegativeClick(int dialogId, Bundle params);

    /**
     * Back press or a touch outside closed the dialog.
     */
    void onDialogCancelled(int dialogId, Bundle params);

    /**
     * The dialog closed, whichever way; comes after the click or cancel callback.
     */
    void onDialogDismissed(int dialogId, Bundle params);

    void onRequestPermissionEvent(int permissionEvent, Bundle params);
}
