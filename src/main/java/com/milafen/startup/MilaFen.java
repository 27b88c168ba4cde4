/*
 * Application class that builds the app component at startup, configures the Gemius audience and
 * AdOcean libraries and Mobile Ads, and trims the Glide image cache under memory pressure. Other
 * code reaches the component through getAppComponent or the static getInstance, and reaches
 * settings and logger through that component.
 */
package com.milafen.startup;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.gemius.sdk.Config;
import com.gemius.sdk.adocean.AdOceanConfig;
import com.gemius.sdk.audience.AudienceConfig;
import com.google.android.gms.ads.MobileAds;
import com.headsgreen.srbijadanas.R;
import com.talbero.klar_app.aapp.DmgApp;

import base.ErrorReporter;
import app.constants.Limits;
import util.Logger;
import app.glide.GlideHelper;
import app.glide.ScheduledTask;
import injection.AppComponent;
import app.di.AppContextModule;
import app.utils.GemiusMapCache;

public class MilaFen extends DmgApp {

    /**
     * Set in onCreate; null until onCreate has run.
     */
    private static MilaFen instance;
    private AppComponent appComponent;

    private void configureLibraries(MilaFen application) {
        //Gemius settings
        Config.setAppInfo(getString(R.string.app_name), Limits.getAppVersion(application));
        // getSettings reads through appComponent, so this method needs onCreate to have built the
        // component first.
        Config.setLoggingEnabled(getSettings().isLoggingEnabled());
        AudienceConfig.getSingleton().setHitCollectorHost(getString(R.string.gemius_hitcollector_host));
        AudienceConfig.getSingleton().setScriptIdentifier(GemiusMapCache.getDefaultIdentifier());

        // The emitter host depends on whether the settings report the application as blocked; the
        // other branch reads the host from a string resource.
        if (getSettings().isBlocked(application)) {
            AdOceanConfig.setEmitterHost("myao.adocean.pl");
        } else {
            AdOceanConfig.setEmitterHost(getString(R.string.gemius_emiter_host));
        }
        AdOceanConfig.setBaseUrl("portal.example");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so that secondary dex files are loaded before
        // onCreate uses classes in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        instance = this;
        // Built before configureLibraries and before super.onCreate, so both run with settings
        // already available through the component.
        appComponent = AppComponentImpl
                .builder()
                .appModule(new AppContextModule(this))
                .build();

        configureLibraries(this);
        MobileAds.initialize(this);

        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide imageLoader = GlideHelper.getGlide(this);
        // Drops every cached image held in memory; onTrimMemory instead passes the level on, so
        // Glide trims only as much as that level asks.
        imageLoader.clearMemory();
        imageLoader.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide imageLoader = GlideHelper.getGlide(this);
        imageLoader.onTrimMemory(level);
    }

    public static MilaFen getInstance() {
        return instance;
    }

    @Override
    @Deprecated
    protected Logger createLogger(String key) {
        // The key is ignored; every call returns the logger held by the settings.
        return appComponent.getSettings().getLogger();
    }

    @Override
    public ErrorReporter getErrorReporter() {
        return (appContext, options, exception, screenName, isNonFatal) -> {
            // Intentionally empty
        };
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public ScheduledTask getSettings() {
        return appComponent.getSettings();
    }
}
