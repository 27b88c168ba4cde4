package q8;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Thin wrapper handing on to {@link OkHttpClient} under the name the providers use.
 */
public final class x_2 {
    final OkHttpClient client;

    x_2(OkHttpClient client) {
        this.client = client;
    }

    /** newCall(request) */
    public d_2 a(a0_2 request) {
        return new d_2(client.newCall(request.request));
    }

    /**
     * Thin wrapper handing on to {@link OkHttpClient.Builder}.
     */
    public static final class b_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** connectTimeout */
        public b_2 g(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public b_2 h(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public b_2 e(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** followRedirects */
        public b_2 f(boolean follow) {
            builder.followRedirects(follow);
            return this;
        }

        /**
         * authenticator: the given one answers each challenge with the request to send next, or
         * null. Credentials the server has just refused are not sent again: the refusal is the answer.
         */
        public b_2 b(final q8.b_2 authenticator) {
            builder.authenticator((route, response) -> {
                a0_2 next = authenticator.a(new e0_2(route), new c0_2(response));
                String refused = response.request().header("Authorization");
                if (next == null || (refused != null && refused.equals(next.request.header("Authorization")))) {
                    return null;
                }
                return next.request;
            });
            return this;
        }

        /** build */
        public x_2 c() {
            return new x_2(builder.build());
        }
    }
}
