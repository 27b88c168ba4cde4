package q8;

import okhttp3.FormBody;

/**
 * Thin wrapper handing on to {@link FormBody} under the name PostProvider uses.
 */
public final class r_2 {
    final FormBody body;

    r_2(FormBody body) {
        this.body = body;
    }

    /**
     * Thin wrapper handing on to {@link FormBody.Builder}.
     */
    public static final class a_2 {
        private final FormBody.Builder builder = new FormBody.Builder();

        /** add */
        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        /** build */
        public r_2 b() {
            return new r_2(builder.build());
        }
    }
}
