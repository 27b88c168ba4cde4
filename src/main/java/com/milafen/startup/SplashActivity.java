/*
 * Splash screen that stays up until two conditions hold: a minimum time measured from the latest
 * onResume has passed, and the view model reports ready. The config check result arrives through
 * the view model's config state. Success marks the check done; failure shows a kill-switch dialog
 * or a toast; network errors show a toast or a no-internet dialog. Both the delayed runnable and a
 * successful check call finishSplash, which opens the category screen once both conditions hold.
 */
package com.milafen.startup;

import android.os.Bundle;
import android.widget.Toast;

import com.headsgreen.srbijadanas.R;
import com.talbero.klar_reporting.DmgException;
import com.milafen.config.SdActivity;
import com.milafen.features.news.category.CategoryActivity;

import app.glide.ScheduledTask;
import errors.ErrorCode;
import injection.ActivityModule;
import market.StoreUtils;
import ui.observer.ActionObserver;
import app.status.RequestResult;
import app.utils.AppUtils;

public class SplashActivity extends SdActivity<SplashView, SplashViewImpl, Object> {

    private SplashComponent component;
    /**
     * One shared instance, so onPause can cancel exactly the callback that scheduleFinish posted.
     */
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finishSplash();
        }
    };

    private void finishFromGeneralCheck() {
        getApp().getLogger().log(getScreenName(), "FinishSplash called from general check");
        component.getViewModel().setGeneralCheckDone(true);
        finishSplash();

    }

    private void scheduleFinish() {
        ScheduledTask task = component.getConfig();
        // The start time is reset on every onResume, so coming back to the screen waits the full
        // time again.
        component.getViewModel().setLastSplashTime(System.currentTimeMillis());
        // Delay is maxCount plus 500 ms: with maxCount 2000 the runnable runs at about 2500 ms,
        // when the elapsed time is already strictly past the 2000 that the expiry check needs.
        getHandler().postDelayed(finishRunnable, task.getMaxCount() + 500L);
    }

    private void navigateToCategory() {
        // The activity closes only when openCategory returns true; otherwise the splash screen
        // stays.
        if (CategoryActivity.openCategory(this, 0)) {
            finish();
        }
    }

    private void finishSplash() {
        getApp().getLogger().log(getScreenName(), "FinishSplash called");
        // A call that finds either condition false does nothing; navigation happens on whichever
        // call first finds both true.
        if (isSplashDurationExpired() && component.getViewModel().isReady()) {
            navigateToCategory();
        }
    }

    private void observeConfigState() {
        component.getViewModel().getConfigState().observe(this, new ActionObserver<RequestResult<Void>>(this, getView()) {

            @Override
            protected void handleFailed(RequestResult<Void> action) {
                super.handleFailed(action);

                // Records whether the kill-switch dialog took over; in that case the dialog
                // callbacks close the activity, so this path must not.
                boolean isDialogShown = false;
                if (action != null) {
                    if (action.error instanceof DmgException) {
                        DmgException exception = (DmgException) action.error;
                        DmgException killSwitchError;

                        killSwitchError = exception.getExceptionMap().get(ErrorCode.KILL_SWITCH.getId());
                        isDialogShown = killSwitchError != null;
                        if (isDialogShown) {
                            AppUtils.showKillSwitchDialog(SplashActivity.this);
                        }
                    }

                    if (!isDialogShown) {
                        Toast.makeText(SplashActivity.this.getActivityContext(), action.message, Toast.LENGTH_LONG).show();
                    }
                }

                // With a null action no toast appears, but the activity still closes.
                if (!isDialogShown) {
                    SplashActivity.this.finish();
                }
            }

            @Override
            protected void handleFinished(RequestResult<Void> action) {
                super.handleFinished(action);
                SplashActivity.this.finishFromGeneralCheck();
            }

            @Override
            protected void handleNetworkError(RequestResult<Void> action) {
                // Statuses 8, 11, 12 and 13 show a connection toast and close the activity; any
                // other status shows the no-internet dialog and leaves the activity open.
                switch (action.status) {

                    // Communication failures end the splash screen
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                        Toast.makeText(SplashActivity.this.getActivityContext(), R.string.error_comm_connection, Toast.LENGTH_LONG).show();
                        SplashActivity.this.finish();
                        break;

                    default:
                        AppUtils.showNoInternetDialog(SplashActivity.this);
                        break;
                }
            }
        });
    }

    private boolean isSplashDurationExpired() {
        ScheduledTask task = component.getConfig();
        long lastSplash = component.getViewModel().getLastSplashTime();
        // Zero means no start time was recorded, which counts as not expired. Elapsed time must
        // exceed maxCount strictly: with maxCount 2000, 2000 ms is not expired and 2001 ms is.
        boolean expired = lastSplash > 0 && (System.currentTimeMillis() - lastSplash) > task.getMaxCount();
        task.getLogger().log(getScreenName(), "Splash Duration Expired == " + expired);
        return expired;
    }

    @Override
    public void onPositiveClick(int id, Bundle args) {
        super.onPositiveClick(id, args);
        // Only the kill-switch dialog is handled in these callbacks; other dialog ids get only the
        // superclass behavior.
        if (id == R.id.dlg_kill_switch) {
            // The positive answer to the kill-switch dialog opens the store page before closing.
            // The other answers only close.
            StoreUtils.openStorePage(getActivityContext(), getApplication().getPackageName());
            finish();
        }
    }

    @Override
    public void onDialogCancelled(int id, Bundle args) {
        super.onDialogCancelled(id, args);
        if (id == R.id.dlg_kill_switch) {
            finish();
        }
    }

    @Override
    public void onNegativeClick(int id, Bundle args) {
        super.onNegativeClick(id, args);
        if (id == R.id.dlg_kill_switch) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        component = SplashComponentImpl
                .builder()
                .appComponent(getApp().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
        // Called for its side effect: SplashModule.provideSplashView attaches a new view to this
        // activity when none exists, so getView() on the next line is non-null.
        component.getView();

        getView().onGeneralCheckResult(true);
        observeConfigState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending finish so it cannot fire while paused; onResume posts a fresh one.
        getHandler().removeCallbacks(finishRunnable);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        component.getViewModel().restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //DOC: Check and finish workflow
        scheduleFinish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        component.getViewModel().saveState(outState);
    }

    @Override
    public String getScreenName() {
        return "Splash screen";
    }
}
