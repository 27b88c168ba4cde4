/*
 * Base for a screen view that keeps a concurrent set of listeners and a root view set by
 * subclasses. Lookups, context and strings all go through that root view, so setView must run
 * before findView, getContext or getString. The menu hooks do nothing by default.
 */
package app.ui;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseListenerView<ListenerType> {

	/**
	 * Backed by a ConcurrentHashMap, so listeners can be added or removed while checkAll iterates,
	 * without a ConcurrentModificationException; a duplicate is stored once.
	 */
	private Set<ListenerType> listeners = Collections.newSetFromMap(new ConcurrentHashMap<ListenerType, Boolean>(1));

	private View rootView;

	public boolean checkAll(ListenerPredicate<ListenerType> predicate) {
		// Stops at the first listener that fails; with no listeners the result is true.
		for (ListenerType listener : listeners) {
			if (!predicate.test(listener)) {
				return false;
			}
		}
		return true;
	}

	public void addListener(ListenerType listener) {
		// Null is dropped because ConcurrentHashMap rejects null keys.
		if (listener != null) {
			listeners.add(listener);
		}
	}

	protected void setView(@NonNull View view) {
		this.rootView = view;
	}

	public void removeListener(ListenerType listener) {
		listeners.remove(listener);
	}

	public View getView() {
		return rootView;
	}

	public void createOptionsMenu(MenuInflater inflater, Menu menu) {
	}

	public boolean handleMenuItem(MenuItem menuItem) {
		return false;
	}

	public boolean prepareMenu(Menu menu) {
		return true;
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(@IdRes int id) {
		return (T) rootView.findViewById(id);
	}

	protected Context getContext2() {
		return getView().getContext();
	}

	/**
	 * The context of the root view, under the name the views and presenters use.
	 */
	public Context getContext() {
		return getContext2();
	}

	protected String getString2(@StringRes int id) {
		return getContext2().getString(id);
	}

	public String getClassName2() {
		return getClass().getName();
	}

	/**
	 * getString2 and getClassName2 under the names the presenters and fragments use.
	 */
	protected String getString(@StringRes int id) {
		return getString2(id);
	}

	public String getClassName() {
		return getClassName2();
	}

	public interface ListenerPredicate<ListenerType> {

		boolean test(ListenerType listener);
	}
}
