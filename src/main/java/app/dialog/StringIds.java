package app.dialog;

import com.headsgreen.srbijadanas.R;

/**
 * Default button texts of the dialogs.
 */
public final class StringIds {
    public static final int okButtonText = R.string.dlg_ok;
    public static final int positiveButtonText = R.string.dlg_yes;
    public static final int negativeButtonText = R.string.dlg_no;
}
