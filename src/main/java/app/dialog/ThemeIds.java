package app.dialog;

import com.headsgreen.srbijadanas.R;

/**
 * Dialog themes used when a dialog is given none.
 */
public final class ThemeIds {
    public static final int alertTheme = R.style.SdDialogTheme;
    public static final int progressTheme = R.style.SdProgressDialogTheme;
}
