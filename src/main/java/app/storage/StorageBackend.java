package app.storage;

import app.wire.a_2;
import app.wire.c_2;

public interface StorageBackend {

    a_2 getCounters();

    void reset();

    /**
     * Records one event of the given type for a content id at a timestamp.
     */
    void recordEvent(long timestamp, c_2.b_2 eventType, String contentId);
}
