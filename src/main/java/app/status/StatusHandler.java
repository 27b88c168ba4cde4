/*
 * Each update goes first to the base handler, is then logged under one fixed tag, and is finally
 * posted to the live data, so observers get it only after its details are logged.
 */
package app.status;

import androidx.lifecycle.MutableLiveData;

import app.handler.BaseStatusHandler;
import logging.SdLogger;

/**
 * Logs each status update of an operation and posts the result to the given live data.
 */
public class StatusHandler<T extends RequestResult<?>>  extends BaseStatusHandler<T> {
    private final MutableLiveData<T> liveData;
    private final SdLogger logger;

    /**
     * The live data and logger are kept for the handler's life and used on every update.
     */
    public StatusHandler(MutableLiveData<T> liveData, SdLogger logger){
        super();
        this.liveData = liveData;
        this.logger = logger;
    }

    @Override
    public void onStatusUpdate(String message, double progressPercent, T data) {
        super.onStatusUpdate(message, progressPercent, data);

        // Logs the debug information
        SdLogger log = this.logger;
        // The message goes to error level, with the result's error attached, when the result
        // reports one, and otherwise to info level.
        if(data.hasError() ) {
           log.error("ABS_STATUS_HANDLER", message, data.error);
        } else {
           log.info("ABS_STATUS_HANDLER", message);
        }
        log.debug("ABS_STATUS_HANDLER", "ACTION ID = " + data.code);
        // A null payload gets its own line because calling toString on it would throw.
        if(data.data == null) {
            log.debug("ABS_STATUS_HANDLER", "DATA == NULL");
        } else {
            log.debug("ABS_STATUS_HANDLER", "DATA = " + data.data.toString());
        }
        log.debug("ABS_STATUS_HANDLER", "PROGRESS = " + String.valueOf(data.progress));
        log.debug("ABS_STATUS_HANDLER", "STATUS = " + data.status);

        // Notify the observers
        this.liveData.postValue(data);
    }
}
