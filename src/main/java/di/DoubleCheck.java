package di;

import javax.inject.Provider;

/**
 * Dagger's {@link dagger.internal.DoubleCheck} under the names the app's generated code uses: the provider it returns creates the
 * instance once and then returns it on every call.
 */
public final class DoubleCheck {

    private DoubleCheck() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Provider<T> a(Provider<? extends T> delegate) {
        return dagger.internal.DoubleCheck.provider((Provider<T>) delegate);
    }
}
