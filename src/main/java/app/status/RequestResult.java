/*
 * Holds the outcome of one request: data, error, code, message, progress and a numeric status, all
 * overwritten together by each setter. Loading and success clear the error, while loading and
 * failure clear the data. Failure also sorts the exception into a status and may pass it to the
 * app's error reporter. The resource variants only look up their message text in a Context before
 * delegating.
 */
package app.status;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.talbero.klar_app.aapp.DmgApp;
import com.talbero.klar_reporting.CommException;
import com.talbero.klar_reporting.DmgException;

import app.error.ErrorType;
import options.StringResourceUtils;

public class RequestResult<T> {

    public T data;

    public Exception error;

    public int code;

    public String message;

    public double progress;

    public int status;

    public void setFromException(int code, String message, double progress, Exception e) throws InterruptedException {
        this.code = code;
        this.message = message;
        this.progress = progress;
        // Status 4 stays as the fallback when no branch below overrides it, as for a plain
        // Exception or a DmgException without a session-invalid entry.
        this.status = 4;
        this.error = e;
        this.data = null;

        DmgException dme = null;
        // Classify the exception and decide whether it has to be reported
        try {
            throw e; // Rethrow to dispatch on the exception type
        } catch (CommException ce) {
            CommException.ServerResponse response = ce.getServerDetails();
            // Worked example: returnCode 404 first falls in the 400 range and gets 11, then the
            // exact-code check replaces it with 7. Likewise 500 goes from 12 to 8, 502 stays 12,
            // and 302 gets 10. A null server response leaves 9.
            this.status = 9;
            if (response != null) {
                // If within this range a more detailed error status will be set
                if (response.returnCode >= 300 && response.returnCode < 400) {
                    this.status = 10;
                } else if (response.returnCode >= 400 && response.returnCode < 500) {
                    this.status = 11;
                } else if (response.returnCode >= 500 && response.returnCode < 600) {
                    this.status = 12;
                }
                // Status codes that need special handling will also be set
                if (response.returnCode == 403) {
                    this.status = 5;
                } else if (response.returnCode == 401) {
                    this.status = 6;
                } else if (response.returnCode == 404) {
                    this.status = 7;
                } else if (response.returnCode == 500) {
                    this.status = 8;
                }
            }
            // Only recoverable exceptions are kept for reporting; the rest go unreported because
            // dme is left null.
            dme = ce.isRecoverable() ? (CommException) ce : null;

        } catch (DmgException de) {
            // The session check looks up the exception map by the SESSION_INVALID id; a present
            // entry gives the same status 5 as an HTTP 403.
            if (de.getExceptionMap().get(ErrorType.SESSION_INVALID.getId()) != null) {
                this.status = 5;
            }
            dme = de.isRecoverable() ? (DmgException) de : null;
        } catch (NetworkErrorException nee) {
            // Network errors set status 13 and are never reported, since dme stays null.
            this.status = 13;
        } catch (Exception ee) {
            ee.printStackTrace();
            // Any other exception is wrapped as a FATAL DmgException with the default title and is
            // reported only if that wrapper says it is recoverable.
            dme = DmgException.create(DmgApp.getInstance(), ee, ErrorType.FATAL, StringResourceUtils.defaultTitleResId());
            if (!dme.isRecoverable()) {
                dme = null;
            }
        }

        if (dme != null) {
            DmgApp app = DmgApp.getInstance();
            // The report text leads with the status, for example "Status: 7, User Message: "
            // followed by the message when it is not empty.
            String userMsg = "Status: " + this.status + ", User Message: ";
            if (!TextUtils.isEmpty(this.message)) {
                userMsg += this.message;
            }
            app.getErrorReporter().report(app, app.getAppComponent(), dme, userMsg, true);
        }
    }

    public void setSuccess(int code, String message, double progress, T data) {
        this.code = code;
        this.message = message;
        this.progress = progress;
        this.status = 3;
        this.data = data;
        this.error = null;
    }

    public void setSuccessFromResource(int code, Context c, @StringRes int textId, double progress, T data) {
        this.setSuccess(code, c.getString(textId), progress, data);
    }

    public void setErrorFromResource(int code, Context c, @StringRes int textId, double progress, Exception e) throws InterruptedException {
        this.setFromException(code, c.getString(textId), progress, e);
    }

    public void setLoadingFromResource(Context c, int code, @StringRes int textId, double progress) {
        this.setLoading(code, c.getString(textId), progress);
    }

    public void setLoading(int code, String message, double progress) {
        this.code = code;
        this.data = null;
        this.status = 1;
        this.error = null;
        this.message = message;
        this.progress = progress;
    }

    public boolean hasError() {
        return error != null;
    }

}
