package app.cache.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import app.storage.RequestMetadata;

/**
 * Updates a cache entry.
 *
 * @param <T> type of entry
 */
public interface EntryUpdater<T extends CacheEntry> {
    /**
     * entry may be null. storageKey and metadata are never null. Returns the entry to keep and may
     * throw IOException.
     */
    T update(@Nullable T entry,
             @NonNull String storageKey,
             @NonNull RequestMetadata metadata) throws IOException;
}
