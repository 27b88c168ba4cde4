package app.status;

import android.content.Context;

import androidx.annotation.StringRes;

import com.talbero.klar_reporting.DmgException;
import com.milafen.startup.MilaFen;
import interactor.Interactor;
import options.StringResourceUtils;
import app.handler.BaseStatusHandler;

/**
 * Base class for interactors that report errors. This class is a subclass of {@link Interactor}
 *
 * @see Interactor
 */
public abstract class ErrorHandler<T> extends Interactor<T> {

    /**
     * Reports a failure for the given {@link DmgException}. The message resource of the exception
     * is used unless it is the default string, in which case the given resource is used.
     * @param e the exception to report
     * @param errorStrResId the fallback message resource
     */
    protected void showError(DmgException e, @StringRes int errorStrResId) throws InterruptedException {
        // Both this lookup and the default-string check use the same context from getContext.
        int errDsc = e.getMessageResId(getContext());
        // The exception's own message is preferred. A resource that resolves to the default string
        // has no specific text, so the caller's fallback resource is reported instead.
        if(!StringResourceUtils.isDefaultString(getContext(), errDsc)) {
            notifyFailed(errDsc, e);
        } else {
            notifyFailed(errorStrResId, e);
        }
    }

    @Override
    public void hasError() {}

    /**
     * Creates the handler with the given status reporter and interactor id.
     * @param reporter
     * @param interactorId
     */
    public ErrorHandler(BaseStatusHandler<RequestResult<T>> reporter, int interactorId) {
        super(reporter, interactorId);
    }

    @Override
    protected Context getContext() {
        // Message resources in showError are resolved against this single app instance, not
        // against a context passed in per call.
        return MilaFen.getInstance();
    }
}
