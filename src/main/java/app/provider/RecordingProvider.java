package app.provider;

import android.content.Context;

import api.ApiCall;
import api.ApiRequest;
import app.cache.update.CacheEntry;
import chain.ChainedProvider;
import request.RequestConfig;
import util.FileUtils;

/**
 * <p>
 *     This class is responsible to storing one data per url.
 * </p>
 */
public final class RecordingProvider<T extends CacheEntry> implements ApiRequest<T>, ChainedProvider {
    private final ApiRequest<T> delegate;
    private final RequestConfig url;
    private final Context context;
    private ChainedProvider next;
    private String lastResponse;
    /**
     * Inserts itself after the delegate, taking over its old next, so responses the delegate
     * reports reach this object.
     */
    public RecordingProvider(RequestConfig url,
                             Context context,
                             ApiRequest<T> apiRequest) {
        this.url = url;
        this.delegate = apiRequest;
        this.context = context;
        this.next = delegate.getNext();
        delegate.setNext(this);
    }

    @Override
    public void setLastResponse(String lastResponse) {
        this.lastResponse = lastResponse;
        if(getNext() != null) {
            getNext().setLastResponse(lastResponse);
        }
    }

    // Runs the wrapped request, then stores the response it reported under a file named after the url path.
    @Override
    public T execute(ApiCall call) throws Exception {

        String fileName = url.toString().replaceAll(url.getBaseUrl(),"");
        fileName = fileName.replaceAll("/","_");
        lastResponse = null;
        T object = delegate.execute(call);

        // Only a response the delegate reported during this execute is stored.
        if (lastResponse != null) {
            FileUtils.writeFile("recorded_comm_data", fileName, lastResponse.getBytes());
        }

        return object;
    }

    @Override
    public ChainedProvider getNext() {
        return next;
    }

    @Override
    public void setNext(ChainedProvider next) {
        this.next = next;
    }
}
