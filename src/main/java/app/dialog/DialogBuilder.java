/*
 * Gathers dialog settings through chained setters: title, message, button texts, theme, id, type
 * and a cancelable flag. createDialog then picks OkDialog, ConfirmDialog or YesNoDialog by type.
 * Each dialog's newInstance reads these values back through the getters to fill its argument
 * bundle and show itself through the activity's fragment manager. Title and message start empty,
 * and type 0 is the default, so a bare builder produces an OK dialog with blank text.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

public class DialogBuilder { 

    private AppCompatActivity activity;
    private int dialogId;
    /**
     * 0 maps to OkDialog, 1 to ConfirmDialog and 3 to YesNoDialog; createDialog returns null for
     * any other value.
     */
    private int type;
	@StyleRes
    private int theme;
    private String message, negativeText, positiveText, title;
    private boolean cancelable;
    /**
     * No setter assigns this, so it is always null as passed to the dialogs.
     */
    private Bundle params;

    public DialogBuilder(AppCompatActivity activity) {
        this.activity = activity;

        title = "";
        message = "";
        theme = ThemeIds.alertTheme;
        dialogId = ButtonIds.defaultDialogId;
        params = null;
        cancelable = false;

        // Must follow the activity assignment, since setType loads strings from it.
        setType(0);
    }


    /**
     * Resets the button texts, so call it before setPositiveTextRes or setNegativeTextRes or their
     * values are overwritten; type 0 leaves negativeText as it was.
     */
    public DialogBuilder setType(int type) {
        this.type = type;
        switch (type) {
            case 0:
                positiveText = activity.getString(StringIds.okButtonText);
                break;
            case 1:
                positiveText = activity.getString(StringIds.positiveButtonText);
                negativeText = activity.getString(StringIds.negativeButtonText);
                break;
            case 3:
                // Empty texts make YesNoDialog fall back to its own positive and negative string
                // resources.
                positiveText = "";
                negativeText = "";

                break;
        }

        return this;
    }


    public BaseDialog createDialog() {
        BaseDialog dialog = null;

        switch (type) {
            case 0:
                // The cancelable flag only controls reuse: when set, an existing fragment under
                // the same tag and id is returned instead of showing another.
                if (cancelable) {
                    // The cast expects the fragment found under this tag to be of the matching
                    // dialog class.
                    dialog = (OkDialog) BaseDialog.findDialog(activity.getSupportFragmentManager(), "DialogAlert", dialogId);
	            }
                if (dialog == null) {
	                dialog = OkDialog.newInstance(this, activity.getSupportFragmentManager().beginTransaction());
	            }

	            break;

            case 1:
                if (cancelable) {
                    dialog = (ConfirmDialog) BaseDialog.findDialog(activity.getSupportFragmentManager(), "DialogAlert", dialogId);
	            }
                if (dialog == null) {
                    dialog = ConfirmDialog.newInstance(this, activity.getSupportFragmentManager().beginTransaction());
	            }
	            break;

            case 3:
                if (cancelable) {
                    dialog = (YesNoDialog) BaseDialog.findDialog(activity.getSupportFragmentManager(), "DialogYesNo", dialogId);
	            }
                if (dialog == null) {
                    dialog = YesNoDialog.newInstance(this, activity.getSupportFragmentManager().beginTransaction());
	            }
	            break;
        }

	    return dialog;
    }

    public Context getContext() {
        return activity;
    }


    public int getDialogId() {
        return dialogId;
    }

	@StyleRes
	public int getTheme() {
        return theme;
    }

    public Bundle getParams() {
        return params;
    }

    public String getMessage() {
        return message;
    }

    public String getNegativeText() {
        return negativeText;
    }


    public String getPositiveText() {
        return positiveText;
    }

    public String getTitle() {
        return title;
    }

    public DialogBuilder setDialogId(int dialogId) {
        this.dialogId = dialogId;
        return this;
    }

    public DialogBuilder setTheme(@StyleRes int theme) {
        this.theme = theme;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setMessageRes(@StringRes int messageId) {
        this.message = activity.getString(messageId);
        return this;
    }

    public DialogBuilder setNegativeTextRes(@StringRes int negativeTextId) {
        this.negativeText = activity.getString(negativeTextId);
        return this;
    }

    public DialogBuilder setPositiveTextRes(@StringRes int positiveTextId) {
        this.positiveText = activity.getString(positiveTextId);
        return this;
    }

    public DialogBuilder setTitleRes(@StringRes int titleId) {
        this.title = activity.getString(titleId);
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
