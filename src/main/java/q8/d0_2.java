package q8;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Thin wrapper handing on to {@link ResponseBody}.
 */
public final class d0_2 {
    private final ResponseBody body;

    d0_2(ResponseBody body) {
        this.body = body;
    }

    /** string: reads the whole body; it can be read once */
    public String F() throws IOException {
        return body.string();
    }
}
