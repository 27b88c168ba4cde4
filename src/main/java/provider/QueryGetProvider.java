/*
 * Sends a GET request whose URL is the configured request address plus each call parameter as an
 * encoded name=value query pair, then maps a JSON object reply into an entry. Parsing goes through
 * a JsonMapper over the given type unless the constructor is handed an updater. load depends on
 * setConfig having run first, because it reads logger, user agent, timeout and callbacks from the
 * config. After the synchronous call, failures go to the config's failure callback, while a
 * successful object goes to the config, then the optional cache, then the parser.
 */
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
import okhttp3.Request;
import okhttp3.Authenticator;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import request.RequestConfig;
import app.cache.update.CacheEntry;
import app.cache.update.EntryUpdater;

public final class QueryGetProvider<T extends CacheEntry> implements ApiRequest<T> {
	private final Context context;
	private final EntryUpdater<T> parser;
	/**
	 * When null, load assembles a new client each time.
	 */
	private final OkHttpClient client;
	private ResponseCache cache;
	private AdsConfig config;

	private final  RequestConfig request;

	public QueryGetProvider(Context context, Type type, RequestConfig request, OkHttpClient client, EntryUpdater<T> provider) {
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

		// buildUpon keeps any query already in the base URL, so new pairs are added after it.
		Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
		Parameters query = call.getQueryParams();
		if (query != null) {
			Iterator<Parameter> params = query.getIterator();
			if (params != null) {
				while (params.hasNext()) {
					Parameter param = params.next();
					uriBuilder.appendQueryParameter(param.getName(), param.getValue());
					config.getLogger().log("ProviderOkhttp3_GET", "query param: " + param.getName() + " = " + param.getValue(), false);
				}
			}
		}
		url = uriBuilder.build().toString();


		config.getLogger().log("ProviderOkhttp3_GET", "url = " + url, false);

		Request.Builder builder = new Request.Builder()
			.url(url).get()
				.addHeader("Content-Type", "application/x-www-form-urlencoded; Charset=UTF-8")
				.addHeader("User-Agent", config.getUserAgent());

		Parameters headers = call.getHeaders();
		if (headers != null) {
			Iterator<Parameter> params = headers.getIterator();
			if (params != null) {
				while (params.hasNext()) {
					Parameter param = params.next();
					// addHeader adds beside any default of the same name rather than replacing it.
					builder.addHeader(param.getName(), param.getValue());
					config.getLogger().log("ProviderOkhttp3_GET", "header param: " + param.getName() + " = " + param.getValue(), false);
				}
			}
		}

		Request request = builder.build();

		OkHttpClient client = this.client;
		// The client built here uses config.getTimeout() as seconds for all three timeouts.
		if (client == null) {
			OkHttpClient.Builder config2 = new OkHttpClient.Builder();
			config2.connectTimeout(config.getTimeout(), TimeUnit.SECONDS);
			config2.readTimeout(config.getTimeout(), TimeUnit.SECONDS);
			config2.writeTimeout(config.getTimeout(), TimeUnit.SECONDS);

			config2.followRedirects(true);

			// Answers authentication challenges with the configured credentials.
			config2.authenticator(new Authenticator() {
				@Override
				public Request authenticate(Route route, Response response) throws IOException {
					String credential = Credentials.basic(QueryGetProvider.this.request.getUsername(), QueryGetProvider.this.request.getPassword());
					// A challenge repeated on a request that already carried these credentials
					// returns null instead of looping.
					if (credential.equals(response.request().header("Authorization"))) {
						// The server has refused these credentials: its refusal is the answer.
						return null;
					}
					return response.request().newBuilder().header("Authorization", credential).build();
				}
			});
			client = config2.build();
		}

		// Runs on the calling thread; network errors leave load as IOException.
		Response response = client.newCall(request).execute();
		String responeBodyString = "";
		// When response.body() is null the body is treated as empty.
		if (response.body() != null) {
			// Buffers the full body and closes it, so it is read only once.
			responeBodyString = response.body().string();
		}

		config.getLogger().log("ProviderOkhttp3_GET", "response code: " + response.code(), true);
		config.getLogger().log("ProviderOkhttp3_GET", "response message: " + response.message(), true);
		config.getLogger().log("ProviderOkhttp3_GET", "response body: " + responeBodyString, true);

		// Codes outside 200 to 299, for example 401 after the authenticator gives up, go to
		// onRequestFailed and load returns null.
		if (!response.isSuccessful()) {
			config.getLogger().log("ProviderOkhttp3_GET", "response != successful", true);

			ApiCall[] requests = {call};
			config.onRequestFailed(response.code(), responeBodyString, response.message(), this.request, requests);
			return null;
		} else {
			config.getLogger().log("ProviderOkhttp3_GET", "response == successful", true);

			// Array responses are not mapped to an entry.
			if (responeBodyString.startsWith(" [") || responeBodyString.startsWith("[")) {
				// Only "[" or " [" at the very start counts as an array; other whitespace before
				// it reaches the object parse.
				return null;
			}

			// An empty or non-object body makes this throw JSONException before anything is
			// stored.
			JSONObject jo = new JSONObject(responeBodyString);
			this.config.handleResponse(jo);

			JsonObjectSource source = new JsonObjectSource(jo);

			ResponseCache cache = getCache();
			if (cache != null) {
				// Saves the raw text rather than the parsed object.
				cache.store(responeBodyString);
			}

			// The parser's result for null, "" and the wrapped object is what load returns.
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

  /**
   * Chainable setter that replaces any earlier config.
   */
  public QueryGetProvider<T> setConfig(AdsConfig config) {
    this.config = config;
    return this;
  }
}
