package com.talbero.klar_app.aapp;

import android.app.Application;
import android.os.StrictMode;

import androidx.annotation.NonNull;

import component.AppComponent;
import config.AppConfig;
import files.FileUtils;
import logging.Logger;

public abstract class DmgApp extends Application {
    private static DmgApp instance;
    private boolean ready;
    private Logger logger;

    @NonNull
    public Logger getLogger() {
        // Created lazily on first access and cached, so every later call returns the same Logger.
        if (logger == null) {
            logger = createLogger("DmgApp");
        }
        return logger;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line has run.
        instance = this;
        // An empty Builder yields a VM policy with no detections enabled, replacing any earlier VM
        // policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
            .build());

        FileUtils.init(getConfig().getSettings());
    }

    public static DmgApp getInstance() {
        return instance;
    }

    protected abstract Logger createLogger(String tag);

    public abstract AppConfig getConfig();

    public abstract AppComponent getAppComponent();

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
