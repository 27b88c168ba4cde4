package di.provider;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import inject.Deferred;
import inject.Provider;

class DelegateProvider<T> implements Provider<T>, Deferred<T> {

    /**
     * Sentinel delegate until provide2 runs, so get() returns null before then.
     */
    private static final Provider<Object> UNINITIALIZED_PROVIDER = DelegateProvider::nullValue;
    private static final Deferred.Listener<Object> NO_OP_LISTENER = DelegateProvider::ignore;

    @GuardedBy("this")
    private Deferred.Listener<T> listener;
    private volatile Provider<T> delegate;

    private DelegateProvider(Deferred.Listener<T> listener, Provider<T> delegate) {
        this.listener = listener;
        this.delegate = delegate;
    }

    private static Object nullValue() {
        return null;
    }

    private static void ignore(Provider<Object> provider) {
    }

    private static <T> void notifyBoth(Deferred.Listener<T> first, Deferred.Listener<T> second, Provider<T> provider) {
        first.onAvailable(provider);
        second.onAvailable(provider);
    }

    @Override
    public void addListener(@NonNull Deferred.Listener<T> l) {
        // Fast path: reads the volatile delegate without the lock and, if it is already provided,
        // calls the listener on the caller's thread.
        Provider<T> original = null;
        // the listener is only needed until the dependency is provided
        Provider<Object> oldValue = UNINITIALIZED_PROVIDER;
        if (delegate != oldValue) {
            // noinspection UnnecessaryLocalVariable
            Provider<T> provider = delegate;
            l.onAvailable(provider);
        } else {
            synchronized (this) {
                // Rechecked under the lock because provide2 may have run in between. Without the
                // recheck, the listener would be chained after the chain had already fired and
                // would never be called.
                if (delegate == oldValue) {
                    Deferred.Listener<T> prevListener = listener;
                    // Listeners are chained by composition and fire in registration order,
                    // starting from the no-op listener.
                    listener = event -> notifyBoth(prevListener, l, event);
                } else {
                    original = delegate;
                }
            }
            if (original != null) {
                l.onAvailable(original);
            }
        }
    }

    @Override
    public T get() {
        return delegate.get();
    }

    @SuppressWarnings({"unchecked", "raw"})
    void provide2(Provider<T> provider) {
        // Only the first call can succeed, and only if the instance came from create(). of() never
        // starts with the sentinel, so calling it there throws.
        if (delegate != UNINITIALIZED_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        Deferred.Listener listener;

        // Taking the listener and setting the delegate in one lock means each concurrent
        // addListener is either chained before this point or sees the new delegate.
        synchronized (this) {
            listener = this.listener;
            this.listener = null;
            this.delegate = provider;
        }

        // Listeners run outside the lock.
        listener.onAvailable(provider);
    }

    @SuppressWarnings("unchecked")
    static <T> DelegateProvider<T> create() {
        return new DelegateProvider<>((Deferred.Listener<T>) NO_OP_LISTENER,
                (Provider<T>) UNINITIALIZED_PROVIDER);
    }

    static <T> DelegateProvider<T> of(Provider<T> provider) {
        return new DelegateProvider<>(null, provider);
    }
}
