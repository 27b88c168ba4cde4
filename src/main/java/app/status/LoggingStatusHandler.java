/*
 * Extends the base status handling so that each update, after the parent has handled it, is also
 * written to the app logger, as an exception entry when the result carries an error.
 */
package app.status;

import com.talbero.klar_app.aapp.DmgApp;

import app.handler.BaseStatusHandler;
import util.Logger;

public class LoggingStatusHandler<T extends RequestResult<?>> extends BaseStatusHandler<T> {

    @Override
    public void onStatusUpdate(String txt, double progress, T result) {
        super.onStatusUpdate(txt, progress, result);
        Logger l = DmgApp.getInstance().getAppComponent().getLogger();
        // The result must be non-null here, since hasError is called on it directly.
        if (result.hasError()) {
            l.logException("ABS_STATUS_HANDLER", txt, result.error);
        } else {
            l.log("ABS_STATUS_HANDLER", txt);
        }
    }
}
