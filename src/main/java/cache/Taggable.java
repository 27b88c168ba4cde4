package cache;

import app.cache.update.CacheEntry;

/**
 * A server model; each one can be mapped from an answer and stored as a cache entry.
 */
public interface Taggable extends CacheEntry {
    String getTag();
}
