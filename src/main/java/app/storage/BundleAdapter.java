/*
 * Lets one Bundle serve as both a RequestMetadata reader and a MetadataWriter. Each method passes
 * straight to the matching Bundle get or put, so values written by key can be read back from the
 * same bundle.
 */
package app.storage;

import android.os.Bundle;

/**
 * Reads and writes the values in a Bundle.
 */
public class BundleAdapter implements RequestMetadata, MetadataWriter {
    /**
     * This is the caller's own bundle, not a copy, so writes also show up in any other holder of
     * it.
     */
    private final Bundle bundle;

    public BundleAdapter(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int readInt(String key) {
        return bundle.getInt(key);
    }

    @Override
    public long readLong(String key) {
        return bundle.getLong(key);
    }

    @Override
    public String readString(String key) {
        return bundle.getString(key);
    }

    @Override
    public void writeInt(String key, int value) {
        bundle.putInt(key, value);
    }

    @Override
    public void writeLong(String key, long value) {
        bundle.putLong(key, value);
    }

    @Override
    public void writeString(String key, String value) {
        bundle.putString(key, value);
    }
}
