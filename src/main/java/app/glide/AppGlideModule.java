package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;
import com.milafen.startup.MilaFen;

import api.ApiService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import javax.inject.Inject;

public class AppGlideModule extends LibraryGlideModule implements GlideModule {

    @Inject
    ApiService preferences;

    /**
     * Declared in the manifest as a GlideModule, which Glide reads when no generated module
     * exists. The options themselves come from GlideConfiguration.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    /**
     * Injection fills preferences and must run first. The loader registered below reads its HTTP
     * client, which would fail on an unset field.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        ((MilaFen) context.getApplicationContext())
                .getAppComponent()
                .inject(this);
        // Load GlideUrl models through the app's own HTTP client
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(preferences.getHttpClient()));
    }
}
