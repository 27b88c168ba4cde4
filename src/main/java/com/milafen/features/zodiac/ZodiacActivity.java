/*
 * Shows the zodiac sign list and returns the chosen item to the caller as an activity result.
 * onCreate builds the component before super.onCreate. handleIntent restores view-model state,
 * then posts a task that shows cached signs or, when none are cached, observes a fresh load from
 * the repository. The result starts as cancelled, and onResult replaces it with RESULT_OK and the
 * item's bundle before finishing.
 */
package com.milafen.features.zodiac;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import app.data.ItemBundle;
import app.data.ZodiacList;
import di.ActivityModule;
import navigation.ActivityNavigator;
import network.ConnectivityChecker;
import app.status.RequestResult;
import app.utils.AppUtils;
import com.milafen.config.SdActivity;
import ui.observer.ActionObserver;

public class ZodiacActivity extends SdActivity<ZodiacView, ZodiacContentView,
        ZodiacView.ResultListener> implements ZodiacView.ResultListener {
    private ZodiacComponent component;

    /**
     * Returns false without starting anything when the connectivity check throws, after showing
     * the no-internet dialog. Returns true only once the activity has been started with the given
     * request code.
     */
    public static boolean launchForResult(AppCompatActivity activity, int requestCode) {
        try {
            ConnectivityChecker.checkConnection(activity);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(activity);
            return false;
        }

        Intent zodiacIntent = new Intent(activity, ZodiacActivity.class);
        activity.startActivityForResult(zodiacIntent, requestCode);
        return true;
    }

    private void observeSigns() {
        LiveData<RequestResult<ZodiacList>> liveData = component.getViewModel().loadSigns();
        if (liveData != null) {
            // Failure and success both go through applySigns. A failure passes null, so any signs
            // already held by the view model are still shown.
            liveData.observe(this, new ActionObserver<RequestResult<ZodiacList>>(this, getView()) {
                @Override
                protected void handleFailed(RequestResult<ZodiacList> result) {
                    super.handleFailed(result);
                    applySigns(null);
                }

                @Override
                protected void handleFinished(RequestResult<ZodiacList> result) {
                    super.handleFinished(result);
                    applySigns(result.data);
                }
            });
        }
    }

    /**
     * Stores non-null signs in the view model, then renders whatever the view model holds. A null
     * argument with nothing cached leaves the view untouched.
     */
    private void applySigns(ZodiacList signs) {
        ZodiacViewModel viewModel = component.getViewModel();
        if (signs != null) {
            viewModel.setSigns(signs);
        }

        signs = viewModel.getSigns();
        if (signs != null) {
            getView().showSigns(signs);
            refreshView();
        }
    }

    @Override
    public void onResult(ItemBundle item) {
        Intent intent = new Intent();
        intent.putExtra("extra_action_required", 100);

        Bundle bundle = new Bundle();
        intent.putExtra("category", bundle);
        ItemBundle.toBundle(item, bundle);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void handleIntent(Intent intent, Bundle savedInstanceState) {
        super.handleIntent(intent, savedInstanceState);

        if (savedInstanceState != null) {
            component.getViewModel().restoreState(savedInstanceState);
        }

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZodiacList signs = component.getViewModel().getSigns();
                applySigns(signs);
                // Loads from the repository only when nothing is cached. A view model kept by
                // ViewModelProviders across a rotation therefore avoids a second request.
                if (signs == null) {
                    observeSigns();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        component = ZodiacComponentImpl.builder()
                .setAppDependencies(getApp().getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .build();
        super.onCreate(savedInstanceState);
        // Forces the view provider, which creates and attaches a ZodiacContentView if the activity
        // has no view yet.
        component.getView();
        // Backing out without a choice reports cancellation. onResult later overrides this with
        // RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        component.getViewModel().saveState(outState);
    }

    @Override
    public void refreshView() {
        if (canRefresh()) {
            ActivityNavigator.navigateUp(this);
            super.refreshView();
        }
    }

    @Override
    public String getScreenName() {
        return "Zodiac";
    }
}
