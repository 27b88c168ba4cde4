/*
 * Shows a spinner ProgressDialog as a fragment and keeps at most one per dialog id in a static
 * SparseArray. Repeated showProgress calls with the same id return the existing fragment rather
 * than stacking dialogs. onDismiss drops the entry and reports onDialogDismissed. findInstance
 * looks for the fragment by tag first and falls back to the map, and updateMessage changes the
 * text of a dialog already on screen. The fragment is non-cancelable, so it stays until dismissed
 * in code.
 */
package app.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ProgressDialogFragment extends BaseDialog {

	/**
	 * Static and created lazily by getInstances, so it outlives any single activity; entries leave
	 * only through removeInstance.
	 */
	private static SparseArray<ProgressDialogFragment> instances;
	private static long lastShownTime;
	private static int activeCount;

	public static ProgressDialogFragment showProgress(int theme, String title, String message,
											 FragmentTransaction fragmentTransaction, int dialogId) {

		Bundle bundle = new Bundle();
		bundle.putInt("DIALOG_ID", dialogId);
		// An empty or null title is left out so that onCreateDialog sets no title at all.
		if (!TextUtils.isEmpty(title)) {
			bundle.putString("EXTRA_TITLE", title);
		}
		bundle.putString("EXTRA_MESSAGE", message);
		bundle.putInt("EXTRA_THEME", theme);

		// Restarts the timestamp when nothing is counted as active or more than 10000 ms have
		// passed; activeCount only ever holds 0 or 1 here.
		if (activeCount == 0 || System.currentTimeMillis() - lastShownTime > 10000L) {
			lastShownTime = System.currentTimeMillis();
			activeCount = 1;
		}

		ProgressDialogFragment dialog = getInstances().get(dialogId);
		if (dialog == null) {
			// A failed show stores null, so the next call with this id tries to show again.
			dialog = showDialog(new ProgressDialogFragment(), bundle, fragmentTransaction, dialogId);
			getInstances().put(dialogId, dialog);
		}

		return dialog;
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
		if (args == null) {
			throw new IllegalArgumentException(
					"You must provide dialog title and message arguments!");
		}

		int theme = args.getInt("EXTRA_THEME");
		if (theme == 0) {
			// Zero means no theme was given, so the progress default is used.
			theme = ThemeIds.progressTheme;
		}

		Drawable niceIcon = null;
		TypedArray ta = null;
		try {
			// The icon comes from the alert icon attribute of the chosen theme; lookup failures
			// leave it null.
			ta = getActivity().obtainStyledAttributes(theme, new int[]{ThemeAttrs.alertIconAttr});
			int niceIconResId = ta.getResourceId(0, 0);
			niceIcon = getResources().getDrawable(niceIconResId);
		} catch (Exception ignored) {
		} finally {
			if (ta != null) {
				ta.recycle();
			}
		}

		ProgressDialog pd = new ProgressDialog(getContext(), theme);
		pd.setMessage(args.getString("EXTRA_MESSAGE"));
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setIcon(niceIcon);
		// Checks the key rather than the value, matching showProgress, which stores it only when
		// non-empty.
		if (args.containsKey("EXTRA_TITLE")) {
			pd.setTitle(args.getString("EXTRA_TITLE"));
		}

		return pd;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Returning to 0 lets the next showProgress reset lastShownTime.
		if (activeCount == 1) {
			activeCount--;
		}
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);

		// Removed before the callback runs, so a handler that calls showProgress with the same id
		// gets a new fragment.
		removeInstance(getDialogId());
		try {
			if (getCallbacks() != null) {
				getCallbacks().onDialogDismissed(getDialogId(), getParams());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateMessage(String message) {
		Dialog d = getDialog();
		// getDialog is null before creation or after teardown, in which case the update is
		// skipped.
		if (d != null && d instanceof ProgressDialog) {
			final ProgressDialog pd = (ProgressDialog) d;
			pd.setMessage(message);
		}
	}

	@Override
	protected String getDialogTag() {
		return "DialogProgress";
	}

	public static SparseArray<ProgressDialogFragment> getInstances() {
		if (instances == null) {
			instances = new SparseArray<>();
		}
		return instances;
	}

	public static ProgressDialogFragment getInstance(int dialogId) {
		return getInstances().get(dialogId);
	}

	public static void removeInstance(int dialogId) {
		getInstances().remove(dialogId);
	}

	/**
	 * Prefers the fragment manager's copy, which is found again after recreation, and falls back
	 * to the static map.
	 */
	public static ProgressDialogFragment findInstance(FragmentManager fragmentManager, String tag, int dialog_id) {
		Fragment fragment = BaseDialog.findDialog(fragmentManager, tag, dialog_id);
		if (fragment != null && fragment instanceof ProgressDialogFragment) {
			return (ProgressDialogFragment) fragment;
		} else {
			return ProgressDialogFragment.getInstance(dialog_id);
		}
	}
}
