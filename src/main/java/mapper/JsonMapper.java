package mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import app.cache.update.CacheEntry;
import app.cache.update.EntryUpdater;
import app.storage.MetadataWriter;
import app.storage.RequestMetadata;

/**
 * Maps the JSON text stored under a key to a T and back, each JSON member to the field of the same
 * name.
 */
public class JsonMapper<T extends CacheEntry> implements EntryUpdater<T> {
    private static final Gson GSON = new Gson();

    private final Type type;

    public JsonMapper(Type type) {
        this.type = type;
    }

    /**
     * Builds a new T from the JSON text under storageKey; the given entry is not reused. Null when
     * there is no text under that key.
     */
    @Override
    public T update(@Nullable T entry, @NonNull String storageKey, @NonNull RequestMetadata metadata) throws IOException {
        String json = metadata.readString(storageKey);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public T read(@Nullable T entry, @NonNull String storageKey, @NonNull RequestMetadata metadata) throws IOException {
        return update(entry, storageKey, metadata);
    }

    public T parse(@Nullable T entry, @NonNull String storageKey, @NonNull RequestMetadata metadata) throws IOException {
        return update(entry, storageKey, metadata);
    }

    /**
     * Stores value as JSON text under storageKey, for update to read back.
     */
    public void write(T value, @NonNull String storageKey, @NonNull MetadataWriter metadata) {
        metadata.writeString(storageKey, GSON.toJson(value, type));
    }
}
