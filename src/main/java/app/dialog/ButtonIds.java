package app.dialog;

import com.headsgreen.srbijadanas.R;

/**
 * The button ids in the dialog layouts, and the id of a dialog that was given none.
 */
public final class ButtonIds {
    public static final int defaultDialogId = R.id.dlg_default;
    public static final int positiveButtonId = R.id.btnDialogPositive;
    public static final int negativeButtonId = R.id.btnDialogNegative;
}
