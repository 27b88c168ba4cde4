package api;

import androidx.annotation.NonNull;

import options.Named;

/**
 * One request to the server: its name, its query (or form) parameters and its extra headers.
 */
public final class ApiCall implements Named {
    private final String name;
    private final Parameters queryParams;
    private final Parameters headers = new Parameters();

    public ApiCall(@NonNull String name, Parameters queryParams) {
        this.name = name;
        this.queryParams = queryParams;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    public Parameters getQueryParams() {
        return queryParams;
    }

    public Parameters getHeaders() {
        return headers;
    }
}
