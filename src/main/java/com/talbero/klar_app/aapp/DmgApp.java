/*
 * Base Android application that keeps a static handle to itself, lazily builds one shared logger
 * through the subclass's createLogger, and initialises FileUtils from the subclass's settings at
 * startup. Subclasses supply the logger, error reporter, settings and app component.
 */
package com.talbero.klar_app.aapp;

import android.app.Application;
import android.os.StrictMode;

import androidx.annotation.NonNull;

import base.ErrorReporter;

import injection.AppComponent;
import config.AppConfig;
import util.FileUtils;
import util.Logger;

public abstract class DmgApp extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static DmgApp instance;
    private boolean ready;
    private Logger logger;

    @NonNull
    public Logger getLogger() {
        // Created on first use with the tag "DmgApp" and then reused, so every caller shares one
        // logger.
        if (logger == null) {
            logger = createLogger("DmgApp");
        }
        return logger;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Installs a VM policy built with no options set.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
            .build());

        // Runs at startup, so the subclass's getSettings must already work when onCreate runs.
        FileUtils.init(getSettings().getSettings());
    }

    public static DmgApp getInstance() {
        return instance;
    }

    protected abstract Logger createLogger(String tag);

    public abstract ErrorReporter getErrorReporter();

    public abstract AppConfig getSettings();

    public abstract AppComponent getAppComponent();

    /**
     * Logs the activity lifecycle steps the screens' delegates report.
     */
    public LifecycleLogger getLifecycleLogger() {
        // A new LifecycleLogger on every call, each writing to the same cached logger.
        return new LifecycleLogger(getLogger());
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
