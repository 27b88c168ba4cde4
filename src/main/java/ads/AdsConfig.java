package ads;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCall;
import com.talbero.klar_reporting.CommException;
import request.RequestConfig;
import util.Logger;

/**
 * What the providers read while they send a request and take its answer.
 */
public interface AdsConfig {
    Logger getLogger();

    String getUserAgent();

    /**
     * Seconds to wait for connecting, reading and writing each.
     */
    long getTimeout();

    /**
     * Sees each answer that is a JSON object before it is mapped.
     */
    void handleResponse(JSONObject response) throws JSONException;

    /**
     * Called for an answer with a status that is not 2xx.
     */
    void onRequestFailed(int code, String body, String message, RequestConfig request, ApiCall[] calls) throws CommException;
}
