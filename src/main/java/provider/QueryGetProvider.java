package provider;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import api.ApiCall;
import api.ApiRequest;
import api.Parameter;
import api.Parameters;
import cache.ResponseCache;
import ads.AdsConfig;
import json.JsonObjectSource;
import mapper.JsonMapper;
import q8.a0_2;
import q8.b_2;
import q8.c0_2;
import q8.e0_2;
import q8.n_2;
import q8.x_2;
import request.RequestConfig;
import app.cache.update.CacheEntry;
import app.cache.update.EntryUpdater;

/**
 * Sends a GET with the call's query parameters appended to the URL and maps an object response to
 * T. setConfig must be called before load, since config is used without a null check.
 */
public final class QueryGetProvider<T extends CacheEntry> implements ApiRequest<T> {
	private final Context context;
	private final EntryUpdater<T> parser;
	private final x_2 client;
	private ResponseCache cache;
	private AdsConfig config;

	private final  RequestConfig request;

	public QueryGetProvider(Context context, Type type, RequestConfig request, x_2 client, EntryUpdater<T> provider) {
		this.request = request;
		this.context = context;
		if (provider == null) {
			parser = new JsonMapper<>(type);
		} else {
			parser = provider;
		}
		this.client = client;
	}

	@Override
	public T load(ApiCall call) throws Exception {
		String url = this.request.toString();
		AdsConfig config = this.config;

		Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
		Parameters query = call.getQueryParams();
		if (query != null) {
			Iterator<Parameter> params = query.getIterator();
			if (params != null) {
				// Parameters are appended in iterator order; a null parameter list or null
				// iterator adds nothing.
				while (params.hasNext()) {
					Parameter param = params.next();
					uriBuilder.appendQueryParameter(param.getName(), param.getValue());
					config.getLogger().log("ProviderOkhttp3_GET", "query param: " + param.getName() + " = " + param.getValue(), false);
				}
			}
		}
		url = uriBuilder.build().toString();


		config.getLogger().log("ProviderOkhttp3_GET", "url = " + url, false);

		a0_2.a_2 builder = new a0_2.a_2()
			.i(url).c()
				.a("Content-Type", "application/x-www-form-urlencoded; Charset=UTF-8")
				.a("User-Agent", config.getUserAgent());

		Parameters headers = call.getHeaders();
		if (headers != null) {
			Iterator<Parameter> params = headers.getIterator();
			if (params != null) {
				while (params.hasNext()) {
					Parameter param = params.next();
					builder.a(param.getName(), param.getValue());
					config.getLogger().log("ProviderOkhttp3_GET", "header param: " + param.getName() + " = " + param.getValue(), false);
				}
			}
		}

		a0_2 request = builder.b();

		x_2 client = this.client;
		// Without an injected client, a new one is built on every load, with config.getTimeout()
		// in seconds passed to three settings.
		if (client == null) {
			x_2.b_2 config2 = new x_2.b_2();
			config2.g(config.getTimeout(), TimeUnit.SECONDS);
			config2.h(config.getTimeout(), TimeUnit.SECONDS);
			config2.e(config.getTimeout(), TimeUnit.SECONDS);

			config2.f(true);

			// Answers authentication challenges with the configured credentials.
			config2.b(new b_2() {
				@Override
				public a0_2 a(e0_2 route, c0_2 response) throws IOException {
					// QueryGetProvider.this.request is the RequestConfig field, not the local
					// request built above.
					String credential = n_2.a(QueryGetProvider.this.request.getUsername(), QueryGetProvider.this.request.getPassword());
					return response.Q().h().d("Authorization", credential).b();
				}
			});
			client = config2.c();
		}

		c0_2 response = client.a(request).execute();
		String responeBodyString = "";
		// When response.b() is null the body is treated as empty.
		if (response.b() != null) {
			responeBodyString = response.b().F();
		}

		config.getLogger().log("ProviderOkhttp3_GET", "response code: " + response.i(), true);
		config.getLogger().log("ProviderOkhttp3_GET", "response message: " + response.H(), true);
		config.getLogger().log("ProviderOkhttp3_GET", "response body: " + responeBodyString, true);

		// Failures go to onRequestFailed and load returns null, the same result an array body
		// gives.
		if (!response.F()) {
			config.getLogger().log("ProviderOkhttp3_GET", "response != successful", true);

			ApiCall[] requests = {call};
			config.onRequestFailed(response.i(), responeBodyString, response.H(), this.request, requests);
			return null;
		} else {
			config.getLogger().log("ProviderOkhttp3_GET", "response == successful", true);

			// Array responses are not mapped to an entry.
			if (responeBodyString.startsWith(" [") || responeBodyString.startsWith("[")) {
				return null;
			}

			// Any other body, an empty one included, goes to JSONObject, which throws
			// JSONException on text that is not an object.
			JSONObject jo = new JSONObject(responeBodyString);
			this.config.handleResponse(jo);

			JsonObjectSource source = new JsonObjectSource(jo);

			// The raw body is cached only after it parsed and handleResponse returned, so a throw
			// in either skips the store.
			ResponseCache cache = getCache();
			if (cache != null) {
				cache.store(responeBodyString);
			}

			return parser.update(null, "", source);
		}
	}

	@Override
	public ResponseCache getCache() {
		return cache;
	}

	@Override
	public void setCache(ResponseCache cache) {
		this.cache = cache;
	}

  public QueryGetProvider<T> setConfig(AdsConfig config) {
    this.config = config;
    return this;
  }
}
