package options;

import androidx.annotation.NonNull;

/**
 * The server a request went to, as its URL.
 */
public class ServerInfo {
    private final String url;

    public ServerInfo(String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        return url;
    }
}
