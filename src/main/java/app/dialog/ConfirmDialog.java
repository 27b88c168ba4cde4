/*
 * Packs a DialogBuilder's values into the fragment's arguments, and rebuilds the alert from those
 * arguments when it is created. Positive and negative clicks, and every dismissal, go to the
 * host's callbacks with the dialog id and params.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

/**
 * Alert with the builder's positive and negative buttons as the alert's own buttons. Clicks and
 * dismissals are reported to the host activity by dialog id.
 */
public class ConfirmDialog extends BaseDialog implements DialogInterface.OnClickListener {

	public static ConfirmDialog newInstance(final DialogBuilder builder, FragmentTransaction fragmentTransaction) {
		// The keys written here must match the ones onCreateDialog reads; a key it doesn't find
		// comes back as null text or 0.
		Bundle bundle = new Bundle();
		bundle.putInt("DIALOG_ID", builder.getDialogId());
		bundle.putString("EXTRA_TITLE", builder.getTitle());
		bundle.putString("EXTRA_MESSAGE", builder.getMessage());
		bundle.putString("EXTRA_BUTTON1_TEXT", builder.getPositiveText());
		bundle.putString("EXTRA_BUTTON2_TEXT", builder.getNegativeText());
		bundle.putBundle("EXTRA_PARAMS", builder.getParams());
		bundle.putInt("EXTRA_THEME", builder.getTheme());

		ConfirmDialog dialog = new ConfirmDialog();
		return showDialog(dialog, bundle, fragmentTransaction, builder.getDialogId());
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the two buttons set in onCreateDialog can reach here, so any other value is
		// ignored.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			getCallbacks().onPositiveClick(getDialogId(), getParams());
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			getCallbacks().onNegativeClick(getDialogId(), getParams());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Loads params from the arguments.
		super.onCreateDialog(savedInstanceState);
		Bundle args = getArguments();
		// Only a missing bundle throws; a missing title or message just gives null text.
		if (args == null) {
			throw new IllegalArgumentException(
					"You must provide dialog title and message arguments!");
		}

		int theme = args.getInt("EXTRA_THEME");
		// getInt returns 0 for an absent key, so a builder without a theme also gets
		// ThemeIds.alertTheme.
		if (theme == 0) {
			theme = ThemeIds.alertTheme;
		}

		return new AlertDialog.Builder(getActivity(), theme)
				.setTitle(args.getString("EXTRA_TITLE"))
				.setMessage(args.getString("EXTRA_MESSAGE"))
				.setPositiveButton(args.getString("EXTRA_BUTTON1_TEXT"), this)
				.setNegativeButton(args.getString("EXTRA_BUTTON2_TEXT"), this)
				.create();
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		// The dismissal is reported only when callbacks are present.
		if (getCallbacks() != null) {
			getCallbacks().onDialogDismissed(getDialogId(), getParams());
		}
	}

	@Override
	protected String getDialogTag() {
		return "DialogAlert";
	}
}
