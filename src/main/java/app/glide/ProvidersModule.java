/*
 * Builds the request settings from string resources and constructs the API client from a context,
 * logger and those settings.
 */
package app.glide;

import android.content.Context;
import android.text.TextUtils;

import com.headsgreen.srbijadanas.R;

import api.SdApiClient;
import request.RequestConfig;
import request.RequestConfigImpl;
import util.Logger;

import javax.inject.Named;

/**
 * Provides the server request config and the server request client.
 */
class ProvidersModule {
    public ProvidersModule() {
    }

    public RequestConfig provideServerConfig(Context context) {
        final String scheme = context.getString(R.string.comm_scheme);
        final String host = context.getString(R.string.comm_host);
        final String port = context.getString(R.string.comm_port);
        final String username = context.getString(R.string.comm_username_for_services);
        final String password = context.getString(R.string.comm_password_for_services);

        final String safePort = TextUtils.isEmpty(port) ? "" : ":" + port;
        final String serverPath = scheme + "://" + host + safePort;

        return new RequestConfigImpl(serverPath, username, password, false);
    }

    /**
     * Creates a new client on each call; reuse comes from the DoubleCheck wrapper in
     * DaggerAppComponent.
     */
    public SdApiClient provideApiService(Context context, @Named("crashlytics") Logger logger, RequestConfig config) {
        return new SdApiClient(context, logger, config);
    }
}
