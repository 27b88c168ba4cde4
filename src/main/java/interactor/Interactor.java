package interactor;

import android.content.Context;

import androidx.annotation.StringRes;

import app.handler.BaseStatusHandler;
import app.status.RequestResult;

/**
 * One operation of the app, run on a background thread. It reports its start, its end and its
 * failures as {@link RequestResult}s, identified by the interactor id, to a status handler.
 *
 * @param <T> the type of the result
 */
public abstract class Interactor<T> {

    private final BaseStatusHandler<RequestResult<T>> reporter;
    private final int interactorId;
    private Context context;
    private int attempt;
    private volatile boolean cancelled;
    private volatile boolean failed;

    public Interactor(BaseStatusHandler<RequestResult<T>> reporter, int interactorId) {
        this.reporter = reporter;
        this.interactorId = interactorId;
    }

    /**
     * Runs the operation.
     *
     * @param attempt     the number of this attempt, starting at 1
     * @param maxAttempts the number of attempts the caller makes at most
     */
    public abstract T execute(int attempt, int maxAttempts) throws InterruptedException;

    /**
     * Runs the next attempt of the operation for a queued job: the job calls this again for
     * each retry, so the attempts are counted here.
     *
     * @param context     the context the operation runs in
     * @param maxAttempts the number of attempts the job makes at most
     */
    public T execute(Context context, int maxAttempts) throws InterruptedException {
        this.context = context;
        attempt++;
        return execute(attempt, maxAttempts);
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Called when the job that runs this operation is given up. Nothing is left to report here.
     */
    public void hasError() {
    }

    /**
     * Stops the reports of this operation.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * False once the operation is cancelled or has reported its failure, so that nothing is
     * reported after it.
     */
    protected boolean isRunning() {
        return !cancelled && !failed;
    }

    protected void notifyStarted(@StringRes int messageResId) {
        RequestResult<T> result = new RequestResult<>();
        result.setLoadingFromResource(getContext(), interactorId, messageResId, 0);
        report(result);
    }

    protected void notifyFinished(@StringRes int messageResId, T data) {
        RequestResult<T> result = new RequestResult<>();
        result.setSuccessFromResource(interactorId, getContext(), messageResId, 100, data);
        report(result);
    }

    protected void notifyFailed(@StringRes int messageResId, Exception e) throws InterruptedException {
        RequestResult<T> result = new RequestResult<>();
        result.setErrorFromResource(interactorId, getContext(), messageResId, 100, e);
        failed = true;
        report(result);
    }

    private void report(RequestResult<T> result) {
        reporter.onStatusUpdate(result.message, result.progress, result);
    }
}
