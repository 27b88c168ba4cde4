package di.provider;

import inject.Provider;

/**
 * A provider that resolves its delegate once and caches the value.
 */
public class LazyProvider<T> implements Provider<T> {

    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> provider;
    private volatile Object value = UNINITIALIZED;

    public LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = value;
        // Double-checked locking. The volatile field makes the value stored inside the lock
        // visible to readers that skip the lock.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    value = result = provider.get();
                    // The delegate is released after its single call. A null result is cached as
                    // well, since only the sentinel means unresolved.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
