package api;

import cache.ResponseCache;
import chain.ChainedProvider;

/**
 * A way of answering an ApiCall with a T. load and execute are the same step under two names, so
 * an implementation overrides one of them; a request that keeps no cache or chain keeps the
 * defaults.
 */
public interface ApiRequest<T> {
    default T load(ApiCall call) throws Exception {
        return execute(call);
    }

    default T execute(ApiCall call) throws Exception {
        return load(call);
    }

    default ResponseCache getCache() {
        return null;
    }

    default void setCache(ResponseCache cache) {
    }

    /**
     * The next one in the chain that is told of each raw response, or null.
     */
    default ChainedProvider getNext() {
        return null;
    }

    default void setNext(ChainedProvider next) {
    }
}
