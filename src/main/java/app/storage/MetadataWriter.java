package app.storage;

/**
 * Values written by key, for a {@link RequestMetadata} to read back.
 */
public interface MetadataWriter {
    void writeInt(String key, int value);

    void writeLong(String key, long value);

    void writeString(String key, String value);
}
