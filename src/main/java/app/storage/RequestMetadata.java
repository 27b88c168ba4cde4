package app.storage;

/**
 * Values read by key: from an answer of the server or from saved state. A missing key reads as
 * 0 or null.
 */
public interface RequestMetadata {
    int readInt(String key);

    long readLong(String key);

    String readString(String key);
}
