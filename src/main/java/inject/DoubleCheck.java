package inject;

import javax.inject.Provider;

/**
 * Dagger's {@link dagger.internal.DoubleCheck}: the provider it returns creates the
 * instance once and then returns it on every call.
 */
public final class DoubleCheck {

    private DoubleCheck() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Provider<T> provider(Provider<? extends T> delegate) {
        return dagger.internal.DoubleCheck.provider((Provider<T>) delegate);
    }
}
