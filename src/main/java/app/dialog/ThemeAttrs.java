package app.dialog;

import com.headsgreen.srbijadanas.R;

/**
 * Theme attributes the dialogs read from their theme.
 */
public final class ThemeAttrs {
    public static final int alertIconAttr = R.attr.dialogAlertIcon;
}
