package app.cache.update;

/**
 * Marks a type that an {@link EntryUpdater} can build and keep.
 */
public interface CacheEntry {
}
