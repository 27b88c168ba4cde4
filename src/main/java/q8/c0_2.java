package q8;

import okhttp3.Response;

/**
 * Thin wrapper handing on to {@link Response} under the name the providers use.
 */
public final class c0_2 {
    private final Response response;

    c0_2(Response response) {
        this.response = response;
    }

    /** body, or null without one */
    public d0_2 b() {
        return response.body() == null ? null : new d0_2(response.body());
    }

    /** code */
    public int i() {
        return response.code();
    }

    /** message */
    public String H() {
        return response.message();
    }

    /** isSuccessful */
    public boolean F() {
        return response.isSuccessful();
    }

    /** request */
    public a0_2 Q() {
        return new a0_2(response.request());
    }
}
