package app.storage2;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.background.TaskScheduler;
import app.filestore.StorageConfig;

/**
 * Keeps plain and encrypted entries in memory, each in its own CacheStore, and writes changes to
 * DiskStorage later on the executor. Reads never touch the disk after create.
 */
public class StorageCache {
    private final TaskScheduler executor;
    private final String cacheName;
    private final DiskStorage backend;
    private final CacheStore memoryStore = new CacheStore(/* encrypted = */ false);
    private final CacheStore secureStore = new CacheStore(/* encrypted = */ true);
    private final AtomicMarkableReference<String> sessionId = new AtomicMarkableReference<>(null, false);

    public StorageCache(String cacheName, StorageConfig config, TaskScheduler executor) {
        this.cacheName = cacheName;
        this.backend = new DiskStorage(config);
        this.executor = executor;
    }

    /**
     * Creates a cache instance pre-populated with persisted data.
     *
     * @param cacheName cache name
     * @param config storage configuration
     * @param executor executor used for async flushes
     * @return new {@link StorageCache} instance
     */
    public static StorageCache create(String cacheName, StorageConfig config, TaskScheduler executor) {
        // This DiskStorage is used only for the initial read. The instance builds its own backend
        // from the same config.
        DiskStorage backend = new DiskStorage(config);
        StorageCache storageCache = new StorageCache(cacheName, config, executor);

        // Filling the map directly skips put, so loaded entries are not marked dirty and no flush
        // is scheduled for them.
        storageCache.memoryStore.cache.getReference().putAll(backend.readEntries(cacheName, /* encrypted = */ false));
        storageCache.secureStore.cache.getReference().putAll(backend.readEntries(cacheName, /* encrypted = */ true));

        // The session id is stored unmarked, so loading it counts as no change.
        storageCache.sessionId.set(backend.readSessionId(cacheName), false);

        return storageCache;
    }

    /**
     * Loads session id from storage without constructing the full cache.
     *
     * @param cacheName cache name
     * @param config storage configuration
     * @return persisted session id or {@code null}
     */
    @Nullable
    public static String loadSessionId(String cacheName, StorageConfig config) {
        return new DiskStorage(config).readSessionId(cacheName);
    }

    public Map<String, String> getPlainEntries() {
        return memoryStore.getEntries();
    }

    public Map<String, String> getSecureEntries() {
        return secureStore.getEntries();
    }

    public boolean putSecure(String key, String value) {
        return secureStore.put(key, value);
    }

    private class CacheStore {

        private final AtomicMarkableReference<BoundedEntries> cache;
        // The flush scheduling is added to the executor queue only one time, this
        // flag helps here
        private final AtomicReference<Callable<Void>> pendingFlush = new AtomicReference<>(null);
        private final boolean encrypted;

        public CacheStore(boolean encrypted) {
            this.encrypted = encrypted;

            AtomicMarkableReference<BoundedEntries> cache = null;

            // The two stores differ only in the second BoundedEntries argument, 8192 for encrypted
            // and 1024 for plain.
            if (encrypted) {
                cache = new AtomicMarkableReference<>(new BoundedEntries(64, 8192), /* dirty = */ false);
            } else {
                cache = new AtomicMarkableReference<>(new BoundedEntries(64, 1024), /* dirty = */ false);
            }

            this.cache = cache;
        }

        private void scheduleFlush() {
            // When a flush is scheduled add the task
            final CacheStore self = this;
            Callable<Void> task = () -> self.runFlush();

            // Only the caller that swaps null for its task queues it, so at most one flush waits
            // on the executor at a time.
            if (pendingFlush.compareAndSet(null, task)) {
                executor.schedule(task);
            }
        }

        private Void runFlush() throws Exception {
            // Allow the next flush to be scheduled, then write
            pendingFlush.set(null);
            flush();
            return null;
        }

        private void flush() {
            Map<String, String> toWrite;
            // Taking the snapshot and clearing the dirty mark share put's lock, so no put can fall
            // between them. The disk write itself runs outside the lock.
            synchronized(CacheStore.this) {
                if (cache.isMarked()) {
                    toWrite = cache.getReference().snapshot();
                    cache.set(cache.getReference(), /* dirty = */ false);
                } else {
                    toWrite = null;
                }
            }

            if (toWrite != null) {
                backend.writeEntries(cacheName, toWrite, encrypted);
            }
        }

        public boolean put(String key, String value) {
            synchronized(CacheStore.this) {
                // Add the entry to the in-memory entries
                if (!cache.getReference().add(key, value)) {
                    return false;
                }
                // Mark the entries as dirty so the next flush writes them
                cache.set(cache.getReference(), /* dirty = */ true);
            }

            scheduleFlush();
            return true;
        }

        /**
         * Reads the current map without taking the store lock.
         */
        public Map<String, String> getEntries() {
            return cache.getReference().snapshot();
        }
    }
}
