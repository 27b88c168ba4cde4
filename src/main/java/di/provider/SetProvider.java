package di.provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import inject.Provider;

@SuppressWarnings("WeakerAccess")
class SetProvider<T> implements Provider<Set<T>> {

    /**
     * Becomes null after the first get(). From then on addProvider resolves providers immediately.
     */
    private volatile Set<Provider<T>> pendingProviders;
    private volatile Set<T> set = null;

    SetProvider(Collection<Provider<T>> providers) {
        this.pendingProviders =
                Collections.newSetFromMap(new ConcurrentHashMap<Provider<T>, Boolean>());
        this.pendingProviders.addAll(providers);
    }

    /**
     * The cast only holds if the collection really is a Set at runtime.
     */
    static SetProvider<?> of(Collection<Provider<?>> providers) {
        @SuppressWarnings({"unchecked", "rawtypes"})
        Set<Provider<Object>> set = (Set) providers;
        return new SetProvider<>(set);
    }

    private synchronized void resolveAll() {
        for (Provider<T> provider : pendingProviders) {
            // The backing set is built on a ConcurrentHashMap, so a provider returning null throws
            // NullPointerException. Equal values collapse into one entry.
            set.add(provider.get());
        }
        pendingProviders = null;
    }

    /**
     * Before the first get() providers are queued. After it, the value is added to the live set,
     * so views returned earlier show it too.
     */
    synchronized void addProvider(Provider<T> provider) {
        if (set == null) {
            pendingProviders.add(provider);
        } else {
            set.add(provider.get());
        }
    }

    @Override
    public Set<T> get() {
        if (set == null) {
            synchronized (this) {
                if (set == null) {
                    set = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
                    resolveAll();
                }
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
