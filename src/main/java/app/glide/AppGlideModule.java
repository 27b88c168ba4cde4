package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.milafen.startup.MilaFen;

import api.ApiService;
import glide.Glide;
import model.GlideUrl;

import java.io.InputStream;

import javax.inject.Inject;

public class AppGlideModule extends p0.c_2 {

    @Inject
    ApiService preferences;

    /**
     * Injection fills preferences and must run first. The loader registered below reads its HTTP
     * client, which would fail on an unset field.
     */
    @Override
    public void a(Context context, Glide glide, Registry registry) {
        ((MilaFen) context.getApplicationContext())
                .getAppComponent()
                .inject(this);
        // Load GlideUrl models through the app's own HTTP client
        registry.r(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(preferences.getHttpClient()));
    }
}
