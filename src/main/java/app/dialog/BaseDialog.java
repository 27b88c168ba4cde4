/*
 * Shared base for the app's dialog fragments. Each subclass names a tag, and showDialog shows the
 * fragment under that tag joined with a numeric id, so findDialog can locate it again. The host
 * activity must implement DialogCallbacks: onAttach captures it and onDetach clears it.
 * onCreateDialog reads optional params and onCreateView reads the dialog id, and both go back to
 * the activity with events. Subclasses returning a nonzero width or height percent have their
 * content resized to that share of the screen after first layout.
 */
package app.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

@SuppressWarnings("unused")
public abstract class BaseDialog extends AppCompatDialogFragment {

	/**
	 * Null whenever the fragment is detached, so every use must check it.
	 */
	private DialogCallbacks callbacks;
	private Bundle params;
	private int dialogId;
    private static final SparseBooleanArray shownDialogs = new SparseBooleanArray();
    private AppCompatActivity activity;

	/**
	 * Returns null if show throws IllegalStateException, so callers must handle a missing dialog.
	 */
	@SuppressWarnings({"ConstantConditions"})
	protected static <T extends BaseDialog> T showDialog(T dialogFragment, Bundle args, FragmentTransaction fragmentTransaction, int dialogId) {
        dialogFragment.setArguments(args);

        try {
            dialogFragment.show(fragmentTransaction, makeTag(dialogFragment.getDialogTag(), dialogId));
        } catch (IllegalStateException ex) {
			ex.printStackTrace();
            dialogFragment = null;
        }

        return dialogFragment;
    }

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			callbacks = (DialogCallbacks) activity;
            this.activity = (AppCompatActivity) activity;
		} catch (ClassCastException e) {
			// Rethrown with a clearer message when the activity lacks the callbacks interface.
			throw new ClassCastException("Activity must implement dialog callbacks listener.");
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (getCallbacks() != null) {
			getCallbacks().onDialogCancelled(getDialogId(), getParams());
		}

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// Stays null when no params were stored; the null is passed on to callbacks as is.
			params = args.getBundle("EXTRA_PARAMS");
		}

		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View dv;
		if (args != null) {
			// getInt yields 0 for an absent key, so dialogs built without a layout id return no
			// view and rely on the dialog made in onCreateDialog.
			int layoutResId = args.getInt("LAYOUT_RES_ID");
			// The id is only read here, so getDialogId returns 0 until the view has been created.
			dialogId = args.getInt("DIALOG_ID");
			dv = (layoutResId <= 0) ? null : inflater.inflate(layoutResId, null);
		} else {
			dv = super.onCreateView(inflater, container, savedInstanceState);
		}

		// The resize listener is attached only when a subclass asks for a percentage size.
		if (dv != null && (getHeightPercent() != 0 || getWidthPercent() != 0)) {
			dv.getViewTreeObserver().addOnGlobalLayoutListener(new SizeListener((ViewGroup) dv));
		}

		return dv;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
		activity = null;
    }


	public static Fragment findDialog(FragmentManager fragmentManager, String tag, int dialog_id) {
		String fragName = makeTag(tag, dialog_id);
		return fragmentManager.findFragmentByTag(fragName);
	}

	/**
	 * Example: makeTag("DialogAlert", 5) gives "DialogAlert_5", which findDialog rebuilds to look
	 * the fragment up.
	 */
	protected static String makeTag(String baseName, int dialog_id)
    {
		return baseName + "_" + String.valueOf(dialog_id);
    }


	protected abstract String getDialogTag();


	/**
	 * Zero means no size override; return a value from 1 to 100 to size the content against the
	 * screen.
	 */
	protected int getHeightPercent() {
		return 0;
	}

	protected int getWidthPercent() {
		return 0;
	}

	public int getDialogId() {
		return dialogId;
	}

	public Bundle getParams() {
		return params;
	}


	protected DialogCallbacks getCallbacks() {
		return callbacks;
	}

	private class SizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
		private final ViewGroup container;

		public SizeListener(final ViewGroup container) {
			this.container = container;
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onGlobalLayout() {
			// Removed first so the resize runs once; setting params below would otherwise trigger
			// it again.
			container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

			WindowManager vmgr = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			vmgr.getDefaultDisplay().getMetrics(metrics);

			// Example: 1920 pixel height at 50 percent gives 960.
			int h = (int) ((double) metrics.heightPixels * getHeightPercent() / 100.0);
			int w = (int) ((double) metrics.widthPixels * getWidthPercent() / 100.0);

			// A zero percent yields 0 here, so that dimension keeps the container's current
			// measured size.
			if (h <= 0) {
				h = container.getHeight();
			}

			if (w <= 0) {
				w = container.getWidth();
			}

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
			container.setLayoutParams(lp);
		}
	}

}
