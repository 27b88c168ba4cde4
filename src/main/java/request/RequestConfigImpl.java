package request;

import androidx.annotation.NonNull;

/**
 * The server's address and credentials, or those plus the path of one request.
 */
public class RequestConfigImpl implements RequestConfig {
    private final String serverPath;
    private final String path;
    private final String username;
    private final String password;
    private final String mode;

    public RequestConfigImpl(String serverPath, String username, String password, boolean demo) {
        this(serverPath, "", username, password, demo ? "demo" : "server");
    }

    /**
     * The config of one request: the server's, with the path (e.g. "/general") after its URL.
     */
    public RequestConfigImpl(RequestConfig server, String path) {
        this(server.getBaseUrl(), path, server.getUsername(), server.getPassword(), server.getMode());
    }

    private RequestConfigImpl(String serverPath, String path, String username, String password, String mode) {
        this.serverPath = serverPath;
        this.path = path;
        this.username = username;
        this.password = password;
        this.mode = mode;
    }

    @Override
    public String getBaseUrl() {
        return serverPath;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getMode() {
        return mode;
    }

    @NonNull
    @Override
    public String toString() {
        return serverPath + path;
    }
}
