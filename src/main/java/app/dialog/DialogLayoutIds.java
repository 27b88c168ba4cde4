package app.dialog;

import com.headsgreen.srbijadanas.R;

/**
 * The dialogs' custom layouts: okLayout holds the positive button, yesNoLayout both buttons.
 */
public final class DialogLayoutIds {
    public static final int okLayout = R.layout.dialog_ok;
    public static final int yesNoLayout = R.layout.dialog_yes_no;
}
