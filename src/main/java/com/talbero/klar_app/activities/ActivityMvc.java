/*
 * Activity base that binds one view object, which serves both as content view and as menu handler,
 * and registers a listener on it. attachView or attachViewWithState must run, normally in
 * onCreate, before the menu callbacks use the view. The view's listener is removed again in
 * onDestroy.
 */
package com.talbero.klar_app.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.ui.BaseListenerView;

public abstract class ActivityMvc<ViewInterface, ViewType extends BaseListenerView<ListenerType>, ListenerType>
    extends ActivityDefault {

    public ActivityMvc<ViewInterface, ViewType, ListenerType> attachViewWithState(
        ViewType view,
        Bundle state,
        ListenerType listener) {
        this.view = view;
        this.listener = listener;

        // With no saved state the content goes through setContentView, so the delegate gets
        // onViewCreatedSimple. Otherwise the state is handed on through bindContentView.
        if (state == null) {
            super.setContentView(view.getView());
        } else {
            super.bindContentView(view.getView(), state);
        }
        // The listener is added only after the content view is in place.
        this.view.addListener(listener);
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        view.createOptionsMenu(getMenuInflater(), menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run when no view was ever attached.
        if (listener != null && view != null) {
            view.removeListener(listener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = super.onOptionsItemSelected(item);
        if (!result) {
            // The view sees the item only when the delegate did not consume it.
            result = view.handleMenuItem(item);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only the view's answer decides whether the menu is shown; the base result is discarded.
        return view.prepareMenu(menu);
    }

    private ViewType view;

    private ListenerType listener;

    @SuppressWarnings("unchecked")
    public ViewInterface getView() {
        // The cast is unchecked, so a view that does not implement ViewInterface fails only where
        // the result is used.
        return (ViewInterface)view;
    }

    public ActivityMvc<ViewInterface, ViewType, ListenerType> attachView(ViewType view, ListenerType listener) {
        return attachViewWithState(view, null, listener);
    }

    /**
     * The attached view under the name the screens' presenters use; null before setMvpView.
     */
    public ViewInterface getMvpView() {
        return getView();
    }

    public ActivityMvc<ViewInterface, ViewType, ListenerType> setMvpView(ViewType view, ListenerType listener) {
        return attachView(view, listener);
    }

}
