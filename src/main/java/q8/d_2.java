package q8;

import java.io.IOException;

import okhttp3.Call;

/**
 * Thin wrapper handing on to {@link Call}.
 */
public final class d_2 {
    private final Call call;

    d_2(Call call) {
        this.call = call;
    }

    public c0_2 execute() throws IOException {
        return new c0_2(call.execute());
    }
}
