/*
 * Observes job status results and mirrors each one into the view's action state for its action
 * code. Preparing and in progress mark the action as running; finished, failed and network errors
 * mark it as stopped. Each event writes five log lines through the activity's configured logger.
 * onChanged dispatches on the numeric status, and the handlers are protected so that a subclass
 * can change how one status is shown.
 */
package ui.observer;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talbero.klar_app.activities.ActivityDefault;

import app.status.RequestResult;
import base.BaseView;

/**
 * Turns each RequestResult status into a view state and a log entry.
 */
public class ActionObserver<T extends RequestResult<?>> implements Observer<T> {

    private final ActivityDefault activity;

    private final BaseView view;

    public ActionObserver(ActivityDefault activity, BaseView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Writes five lines under one tag: the caller's message, then the result's code, status,
     * progress and message. The first and last carry the same text for every handler except the
     * network error, which passes an empty message.
     */
    private void logEvent(String event, String message, T actionData) {
        String TAG = "SilentLDObserver";
        activity.getConfig().getLogger().log(TAG, event + ".Message = " + message);
        activity.getConfig().getLogger().log(TAG, event + ".ActionId = " + actionData.code);
        activity.getConfig().getLogger().log(TAG, event + ".Status = " + actionData.status);
        activity.getConfig().getLogger().log(TAG, event + ".Progress = " + actionData.progress);
        activity.getConfig().getLogger().log(TAG, event + ".UserMessage = " + actionData.message);
    }

    protected void handleFailed(T actionData) {
        final String message = actionData.message;
        // The false flag marks the action as no longer running, and the result's message is passed
        // along with it.
        view.setActionState(actionData.code,
                activity.getFragmentStore(), false, message);
        logEvent("ACTION_FAILED", message, actionData);
    }

    protected void handleFinished(T actionData) {
        final String message = actionData.message;
        view.setActionState(actionData.code,
                activity.getFragmentStore(), false, message);
        logEvent("ACTION_FINISHED", message, actionData);
    }

    protected void handleInProgress(T actionData) {
        final String message = actionData.message;
        // The true flag keeps the action marked as running; preparing does the same.
        view.setActionState(actionData.code,
                activity.getFragmentStore(), true, message);
        logEvent("ACTION_IN_PROGRESS", message, actionData);
    }

    protected void handlePreparing(T actionData) {
        final String message = actionData.message;
        view.setActionState(actionData.code,
                activity.getFragmentStore(), true, message);
        logEvent("ACTION_PREPARING", message, actionData);
    }

    @Override
    public void onChanged(@Nullable T actionData) {
        // Null updates are ignored.
        if(actionData != null) {
            switch (actionData.status) {
                case 1:
                    handlePreparing(actionData);
                    break;
                case 2:
                    handleInProgress(actionData);
                    break;
                case 3:
                    handleFinished(actionData);
                    break;
                case 4:
                    handleFailed(actionData);
                    break;
                // every status from 5 to 13 is reported as a network error
                case 5:
                case 6:
                    handleNetworkError(actionData);
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    handleNetworkError(actionData);
                    break;
                // Any other status, including 0 and negative values, is dropped with no log and no
                // view change.
                default:
                    break;
            }
        }
    }

    /**
     * Logs a NETWORK_ERROR event with an empty message and then goes through handleFailed, so the
     * view is updated as for a failure and two events are logged.
     */
    protected void handleNetworkError(T actionData) {
        logEvent("NETWORK_ERROR", "", actionData);
        handleFailed(actionData);
    }
}
