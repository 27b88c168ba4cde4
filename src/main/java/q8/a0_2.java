package q8;

import okhttp3.Request;

/**
 * Thin wrapper handing on to {@link Request} under the name the providers use.
 */
public final class a0_2 {
    final Request request;

    a0_2(Request request) {
        this.request = request;
    }

    /** newBuilder */
    public a_2 h() {
        return new a_2(request.newBuilder());
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /**
     * Thin wrapper handing on to {@link Request.Builder}.
     */
    public static final class a_2 {
        private final Request.Builder builder;

        public a_2() {
            this(new Request.Builder());
        }

        a_2(Request.Builder builder) {
            this.builder = builder;
        }

        /** url */
        public a_2 i(String url) {
            builder.url(url);
            return this;
        }

        /** get */
        public a_2 c() {
            builder.get();
            return this;
        }

        /** post */
        public a_2 g(r_2 body) {
            builder.post(body.body);
            return this;
        }

        /** addHeader */
        public a_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** header: replaces the values of that name */
        public a_2 d(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** build */
        public a0_2 b() {
            return new a0_2(builder.build());
        }
    }
}
