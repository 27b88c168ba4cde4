package request;

/**
 * Where a request goes and with which credentials. toString() gives the full URL of the request.
 */
public interface RequestConfig {
    /**
     * scheme://host[:port] of the server.
     */
    String getBaseUrl();

    String getUsername();

    String getPassword();

    /**
     * "demo" when answers come from test files instead of the server.
     */
    String getMode();
}
