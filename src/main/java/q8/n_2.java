package q8;

import okhttp3.Credentials;

/**
 * Thin wrapper handing on to {@link Credentials}.
 */
public final class n_2 {
    private n_2() {
    }

    /** basic: the value of a Basic Authorization header */
    public static String a(String username, String password) {
        return Credentials.basic(username, password);
    }
}
