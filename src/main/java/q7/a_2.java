package q7;

import javax.inject.Provider;

/**
 * Dagger's {@link dagger.internal.DoubleCheck} under a short name: the provider it returns creates the
 * instance once and then returns it on every call.
 */
public final class a_2 {

    private a_2() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Provider<T> a(Provider<? extends T> delegate) {
        return dagger.internal.DoubleCheck.provider((Provider<T>) delegate);
    }
}
