package app.storage;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

import app.storage.k_2;

import z0.i_2;
import z0.p_2;

/**
 * Calls are meant for worker threads, not the main thread; close releases the store.
 */
@WorkerThread
public interface EventStore extends Closeable {

    Iterable<p_2> getContexts();

    boolean hasEvents(p_2 context);

    long countEventsFor(p_2 context);

    Iterable<k_2> loadEvents(p_2 context);

    @Nullable
    k_2 findOrCreate(p_2 context, i_2 payload);

    void deleteEvents(Iterable<k_2> events);

    int countAll();

    void setNextCallTime(p_2 context, long nextCallTime);

    void markFailed(Iterable<k_2> events);
}
