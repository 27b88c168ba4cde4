/*
 * Builds a single-button message dialog from builder data. newInstance copies the builder's id,
 * title, message, params and theme into arguments and shows the fragment under the DialogAlert
 * tag. onCreateDialog rebuilds an AlertDialog from those arguments with the theme's alert icon and
 * a custom layout, and wires its positive button once shown. The fragment is non-cancelable, so
 * back and outside taps do not close it. Pressing the button dismisses it, and the activity then
 * receives both onDialogDismissed and onPositiveClick.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

/**
 * Dialog that displays a message with a single OK button.
 */
@SuppressWarnings("WeakerAccess")
public class OkDialog extends BaseDialog implements View.OnClickListener {

	public static OkDialog newInstance(final DialogBuilder builder, FragmentTransaction fragmentTransaction) {
		Bundle bundle = new Bundle();
		bundle.putInt("DIALOG_ID", builder.getDialogId());
		bundle.putString("EXTRA_TITLE", builder.getTitle());
		bundle.putString("EXTRA_MESSAGE", builder.getMessage());
		// Stored under the key BaseDialog.onCreateDialog reads, so params reach every callback.
		bundle.putBundle("EXTRA_PARAMS", builder.getParams());
		bundle.putInt("EXTRA_THEME", builder.getTheme());

		OkDialog dialog = new OkDialog();
		return showDialog(dialog, bundle, fragmentTransaction, builder.getDialogId());
	}

	@Override
	public void onClick(View v) {
		// Only the layout's positive button is routed here; other views are ignored.
		if (v.getId() == ButtonIds.positiveButtonId) {
			dismiss();
			getCallbacks().onPositiveClick(getDialogId(), getParams());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		Bundle args = getArguments();
		// Arguments always exist when built through newInstance; this guards direct construction.
		if (args == null) {
			throw new IllegalArgumentException(
					"You must provide dialog title and message arguments!");
		}

		int theme = args.getInt("EXTRA_THEME");
		// A missing theme reads as 0 and falls back to the default alert theme.
		if (theme == 0) {
			theme = ThemeIds.alertTheme;
		}

		Drawable niceIcon = null;
		TypedArray ta = null;
		try {
			// Any failure in the icon lookup is swallowed, leaving the icon null so the dialog
			// shows without one; the typed array is still recycled.
			ta = getActivity().obtainStyledAttributes(theme, new int[]{ThemeAttrs.alertIconAttr});
			int niceIconResId = ta.getResourceId(0, 0);
			niceIcon = getResources().getDrawable(niceIconResId);
		} catch (Exception ignored) {
		} finally {
			if (ta != null) {
				ta.recycle();
			}
		}

		AlertDialog nd = new AlertDialog.Builder(getActivity(), theme)
				.setIcon(niceIcon)
				.setTitle(args.getString("EXTRA_TITLE"))
				.setMessage(args.getString("EXTRA_MESSAGE"))
				.setView(DialogLayoutIds.okLayout).create();
		// Routes cancellation to BaseDialog.onCancel, which reports onDialogCancelled.
		nd.setOnCancelListener(this);
		nd.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				AlertDialog d = (AlertDialog) dialog;
				if (d != null) {
					// The layout's views exist only once the dialog is shown, so the button is
					// looked up and wired here.
					Button b1 = (Button) d.findViewById(ButtonIds.positiveButtonId);
					if (b1 != null) {
						b1.setOnClickListener(OkDialog.this);
						// Overrides the label from the layout with the OK string resource.
						b1.setText(StringIds.okButtonText);
					}
                }
            }
        });

        return nd;
    }

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);

		try {
	        // Errors thrown by the activity's handler are printed rather than propagated out of
	        // the dismiss path.
	        if (getCallbacks() != null) {
	            getCallbacks().onDialogDismissed(getDialogId(), getParams());
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getDialogTag() {
		return "DialogAlert";
    }
}
