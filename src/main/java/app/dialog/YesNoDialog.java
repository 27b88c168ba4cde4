/*
 * Two-button question dialog built from a DialogBuilder. newInstance copies the id, title,
 * message, theme and params into arguments, fills either button label from the default positive or
 * negative string when the builder's text is null or empty, and shows the fragment under the
 * DialogYesNo tag. onCreateDialog builds an AlertDialog with the theme's alert icon and custom
 * layout, then sets the button labels and click handling once it is shown. Each button dismisses
 * the dialog and reports onPositiveClick or onNegativeClick with the id and params.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

@SuppressWarnings("WeakerAccess")
public class YesNoDialog extends BaseDialog implements View.OnClickListener {

	public static YesNoDialog newInstance(final DialogBuilder builder, FragmentTransaction fragmentTransaction) {
		Bundle bundle = new Bundle();
		bundle.putInt("DIALOG_ID", builder.getDialogId());
		bundle.putString("EXTRA_TITLE", builder.getTitle());
		bundle.putString("EXTRA_MESSAGE", builder.getMessage());
		bundle.putInt("EXTRA_THEME", builder.getTheme());

		// Example: a builder set to type 3 has "" for both texts, so both labels come from the
		// default string resources.
		if (TextUtils.isEmpty(builder.getPositiveText())) {
			bundle.putString("EXTRA_BUTTON1_TEXT", builder.getContext().getString(StringIds.positiveButtonText));
		} else {
			bundle.putString("EXTRA_BUTTON1_TEXT", builder.getPositiveText());
		}

		if (TextUtils.isEmpty(builder.getNegativeText())) {
			bundle.putString("EXTRA_BUTTON2_TEXT", builder.getContext().getString(StringIds.negativeButtonText));
		} else {
			bundle.putString("EXTRA_BUTTON2_TEXT", builder.getNegativeText());
		}

		bundle.putBundle("EXTRA_PARAMS", builder.getParams());

		YesNoDialog dialog = new YesNoDialog();
		return showDialog(dialog, bundle, fragmentTransaction, builder.getDialogId());
	}

	@Override
	public void onClick(View v) {
		// Only the two layout buttons reach the callbacks; any other view is ignored.
		int id = v.getId();
		if (id == ButtonIds.positiveButtonId) {
			// Dismissing first means the activity sees onDialogDismissed as well as the button
			// result.
			dismiss();
			getCallbacks().onPositiveClick(getDialogId(), getParams());
		} else if (id == ButtonIds.negativeButtonId) {
			dismiss();
			getCallbacks().onNegativeClick(getDialogId(), getParams());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike the OK dialog, back and outside taps may close this one without a button
		// callback.
		setCancelable(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		Bundle args = getArguments();
		if (args == null) {
			throw new IllegalArgumentException(
					"You must provide dialog title and message arguments!");
		}

		int theme = args.getInt("EXTRA_THEME");
		// An absent theme reads as 0 and falls back to the alert theme.
		if (theme == 0) {
			theme = ThemeIds.alertTheme;
		}

		Drawable niceIcon = null;
		TypedArray ta = null;
		try {
			// Failures resolving or loading the icon are ignored, so the dialog shows without an
			// icon; the typed array is recycled either way.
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
				.setView(DialogLayoutIds.yesNoLayout).create();
		nd.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				AlertDialog d = (AlertDialog) dialog;
				if (d != null) {
					// The buttons exist only after the dialog is shown, so they are found and
					// wired here.
					Button b1 = (Button) d.findViewById(ButtonIds.positiveButtonId);
					if (b1 != null) {
						b1.setOnClickListener(YesNoDialog.this);
						// Labels come from the arguments, which newInstance always fills with
						// non-empty text from the builder or the defaults.
						b1.setText(getArguments().getString("EXTRA_BUTTON1_TEXT"));
					}

					Button b2 = (Button) d.findViewById(ButtonIds.negativeButtonId);
					if (b2 != null) {
						b2.setOnClickListener(YesNoDialog.this);
						b2.setText(getArguments().getString("EXTRA_BUTTON2_TEXT"));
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
			// Handler exceptions are printed so they do not escape the dismiss path.
			if (getCallbacks() != null) {
				getCallbacks().onDialogDismissed(getDialogId(), getParams());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getDialogTag() {
		return "DialogYesNo";
	}
}
