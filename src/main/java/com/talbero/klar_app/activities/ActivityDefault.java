/*
 * Base activity that hands its lifecycle, title, menu, permission, activity-result and dialog
 * callbacks to an ActivityDelegate. onCreate creates the delegate, then runs the init hook, the
 * delegate's own onCreate and the handleIntent hook, in that order. Every other forwarding method
 * dereferences the delegate, so none of them may run before onCreate. Attached ScreenFragment
 * instances are tracked by their screen key through weak references.
 */
package com.talbero.klar_app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talbero.klar_app.aapp.DmgApp;

import config.AppConfig;
import app.dialog.DialogCallbacks;
import app.navigation.ActivityDelegate;
import screens.ScreenFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class ActivityDefault extends AppCompatActivity implements DialogCallbacks {

    private ActivityDelegate delegate;

    protected Handler getHandler() {
        // The Handler is created on first request and then reused for the life of the activity.
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * Sets the view and passes the saved bundle to the delegate. The plain setContentView path
     * calls onViewCreatedSimple instead.
     */
    public void bindContentView(View view, @Nullable Bundle bundle) {
        super.setContentView(view);
        delegate.onViewCreated(view, bundle);
    }

    public void setScreenTitle(String title) {
        // The delegate's toolbar is updated first, then the base window title. super.setTitle is
        // used so that this class's setTitle overrides do not call back into this method.
        delegate.setToolbarTitle(title);
        super.setTitle(title);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(final Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only ScreenFragment instances are tracked. A second fragment with the same screen key
        // replaces the earlier entry, and the weak reference keeps the map from holding a fragment
        // alive.
        if (fragment instanceof ScreenFragment) {
            ScreenFragment f = (ScreenFragment)fragment;
            fragments.put(f.getScreenKey(), new WeakReference<>(f));
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle state) {
        super.onCreate(state);
        // The delegate must exist before init and the hooks below, because they and every later
        // callback go through it.
        delegate = new ActivityDelegate(this);
        init();
        delegate.onCreate(state);
        // On a fresh start the launch intent is passed with a null state. On recreation the saved
        // state is passed as well.
        handleIntent(getIntent(), state);
        processBundle(state);

        // Set after all setup steps and cleared in onDestroy.
        created = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
        created = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
        final int requestCode,
        @NonNull final String[] permissions,
        @NonNull final int[] grantResults) {
        // The base implementation runs only when the delegate reports that it did not handle the
        // result.
        if (!delegate.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle state) {
        super.onRestoreInstanceState(state);
        delegate.restoreState(state);
        // Called again with a null intent and the restored state, so overrides of handleIntent
        // must accept a null intent.
        handleIntent(null, state);
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.saveState(outState);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        delegate.onViewCreatedSimple(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title must be non-null, because toString is called on it.
        setScreenTitle(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        setScreenTitle(getString(titleId));
    }

    private void processBundle(@Nullable Bundle state) {
    }

    protected void init() {
    }

    @Override
    public void onPositiveClick(int requestCode, Bundle result) {
        // Positive dialog clicks go to onDialogAction and negative clicks to onDialogActionAlt.
        // Dismiss and cancel are ignored here.
        delegate.onDialogAction(requestCode, result);
    }

    @Override
    public void onNegativeClick(int requestCode, Bundle result) {
        delegate.onDialogActionAlt(requestCode, result);
    }

    @Override
    public void onDialogDismissed(int requestCode, Bundle result) {
    }

    @Override
    public void onDialogCancelled(int requestCode, Bundle result) {
    }

    @Override
    public void onRequestPermissionEvent(int permissionEvent, Bundle result) {
        delegate.onRequestPermissionEvent(permissionEvent, result);
    }

    protected void handleIntent(Intent intent, Bundle state) {
    }

    public void setSubtitle(String subtitle) {
        // The subtitle is passed to the delegate's showMessage; no subtitle field is set.
        delegate.showMessage(subtitle);
    }

    public ActivityDelegate getScreenSetup() {
        return delegate;
    }

    public DmgApp getApp() {
        return (DmgApp)getApplication();
    }

    public Context getActivityContext() {
        return this;
    }

    protected boolean isDelegateReady() {
        // Returns whatever the delegate's isFirstRun reports.
        return delegate.isFirstRun();
    }

    private Handler handler;

    public AppConfig getConfig() {
        // The configuration is obtained from the delegate's getAppComponent.
        return delegate.getAppComponent();
    }

    public FragmentManager getFragmentStore() {
        return getSupportFragmentManager();
    }

    private boolean created;

    public String getClassName() {
        return getClass().getName();
    }

    public String getScreenName() {
        return getClassName();
    }

    private Map<String, WeakReference<ScreenFragment>> fragments = new HashMap<>();

    /**
     * Removes the entry by screen key, so it also drops any newer fragment registered under the
     * same key.
     */
    public void removeFragment(ScreenFragment f) {
        fragments.remove(f.getScreenKey());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every menu item is routed to the delegate, and its answer is returned as is.
        return delegate.onOptionsItemSelected(item);
    }

}
