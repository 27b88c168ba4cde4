/*
 * Serves API responses from local JSON files instead of a network call, so request code can be
 * exercised against canned data. For each call it logs the query parameters, url and headers, then
 * derives a file name from the full url and looks for that file in a "tests" folder. A found
 * file's text is parsed as one JSON object, passed to the next chained provider through
 * setLastResponse, and turned into an entry by the parser. setLogger must be called before
 * execute, because every step logs through the logger.
 */
package app.provider;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONObject;

import ads.AdsConfig;
import api.ApiCall;
import api.ApiRequest;
import api.Parameter;
import api.Parameters;
import app.cache.update.CacheEntry;
import app.cache.update.EntryUpdater;
import chain.ChainedProvider;
import json.JsonObjectSource;
import mapper.JsonMapper;
import request.RequestConfig;
import util.FileUtils;

/**
 * Implements ApiRequest but never contacts a server; every result comes from a file.
 */
public final class TestJsonProvider<T extends CacheEntry> implements ApiRequest<T> {
    private final RequestConfig url;
    private final EntryUpdater<T> parser;
    private final Context context;
    /**
     * Set through setNext, for example by RecordingProvider's constructor, which registers itself
     * here to receive each response body.
     */
    private ChainedProvider next;
    /**
     * Used without a null check in execute, so it must be set first.
     */
    private AdsConfig logger;

    public TestJsonProvider(Context context, Type type, RequestConfig url, EntryUpdater<T> parser) {
        this.url = url;
        this.context = context;
        if (parser == null) {
            // With no parser given, a JsonMapper built for the given type does the mapping.
            this.parser = new JsonMapper<>(type);
        } else {
            this.parser = parser;
        }
    }

    @Override
    public T execute(ApiCall call) throws Exception {
        String url = this.url.toString();

        Parameters queryParams = call.getQueryParams();
        if (queryParams != null) {
            Iterator<Parameter> iterator = queryParams.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Parameter parameter = iterator.next();
                    logger.getLogger().log("ProviderDemo_GET_Json", "query param: " + parameter.getName() + " = " + parameter.getValue(), false);
                }
            }
        }

        logger.getLogger().log("ProviderDemo_GET_Json", "url = " + url, false);

        Parameters headers = call.getHeaders();
        if (headers != null) {
            Iterator<Parameter> iterator = headers.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Parameter parameter = iterator.next();
                    logger.getLogger().log("ProviderDemo_GET_Json", "header param: " + parameter.getName() + " = " + parameter.getValue(), false);
                }
            }
        }

        String folder = "tests";
        String fileName = url.replaceAll("/","_");

        logger.getLogger().log("ProviderDemo_GET_Json", "Test json file name:", false);
        logger.getLogger().log("ProviderDemo_GET_Json", fileName, false);

        String jsonResponse;
        // The cache directory path is passed as an extra location for findFile to use.
        File source =  FileUtils.findFile(context, folder, fileName, context.getCacheDir().getAbsolutePath());
        if (source != null) {
            logger.getLogger().log("ProviderDemo_GET_Json", "response == successful", true);
            jsonResponse = FileUtils.readFile(source);
            logger.getLogger().log("ProviderDemo_GET_Json", "response code: 200", true);
            logger.getLogger().log("ProviderDemo_GET_Json", "response message: OK", true);
            logger.getLogger().log("ProviderDemo_GET_Json", "response body: " + jsonResponse, true);
        } else {
            logger.getLogger().log("ProviderDemo_GET_Json", "response != successful", true);
            // An empty body is not valid JSON, so a missing file makes the JSONObject constructor
            // below throw.
            jsonResponse = "";
        }

        // Array responses are not parsed
        if (jsonResponse.startsWith(" [") || jsonResponse.startsWith("[")) {
            return null;
        }

        JSONObject jsonObject = new JSONObject(jsonResponse);
        JsonObjectSource source1 = new JsonObjectSource(jsonObject);
        // The raw text goes down the chain only after it has parsed as an object, so a recording
        // provider stores nothing for arrays or bad JSON.
        ChainedProvider provider = getNext();
        if(provider != null) {
            provider.setLastResponse(jsonResponse);
        }
        // The parser gets no existing entry and an empty string, so it builds the result from the
        // JSON source alone.
        return this.parser.update(null, "", source1);

    }


    @Override
    public ChainedProvider getNext() {
        return next;
    }

    @Override
    public void setNext(ChainedProvider chainedProvider) {
        this.next = chainedProvider;
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public TestJsonProvider<T> setLogger(AdsConfig logger) {
        this.logger = logger;
        return this;
    }

}
