package com.talbero.klar_app.aapp;

import android.app.Activity;

import util.Logger;

/**
 * Writes one log line per lifecycle step of an activity, tagged with the activity's class.
 */
public class LifecycleLogger {
    private final Logger logger;

    public LifecycleLogger(Logger logger) {
        this.logger = logger;
    }

    public void log(Activity activity, String step) {
        logger.log(activity.getClass().getSimpleName(), step);
    }
}
