package di.provider;

import androidx.annotation.GuardedBy;

import events.Event;
import events.EventHandler;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Simple event bus, which handles thread-safe subscriptions.
 */
class EventBus implements events.Subscriber, events.Publisher {

    private final Executor executor;
    @GuardedBy("this")
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribersByType = new HashMap<>();
    @GuardedBy("this")
    private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    EventBus(Executor executor) {
        this.executor = executor;
    }

    /**
     * Lookup is by the event's exact type, with no supertype matching. The returned live view is
     * weakly consistent, so a subscription added during a post may or may not be notified.
     */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(
            Event<?> event) {
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers =
                subscribersByType.get(event.getType());

        if (handlers == null) {
            return Collections.emptySet();
        }
        return handlers.entrySet();
    }

    /**
     * Swaps the queue out under the lock and posts outside it. Once pendingEvents is null, later
     * post calls deliver at once and later calls here do nothing. Queued events are re-posted in
     * arrival order.
     */
    void dispatchPending() {
        Queue<Event<?>> pending = null;
        synchronized (this) {
            if (pendingEvents != null) {
                pending = pendingEvents;
                pendingEvents = null;
            }
        }
        if (pending != null) {
            for (Event<?> event : pending) {
                post(event);
            }
        }
    }

    /**
     * While the pending queue exists, events are only queued. After that, each subscriber is
     * notified on the executor it subscribed with.
     */
    public void post(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }
        for (final Map.Entry<EventHandler<Object>, Executor> entry : getSubscribers(event)) {
            entry.getValue().execute(() -> EventBus.notifySubscriber(entry, event));
        }
    }

    @Override
    public <T> void subscribe(
            Class<T> type, EventHandler<? super T> handler) {
        subscribeOn(type, executor, handler);
    }

    /**
     * Subscribing the same handler twice for one type replaces its executor, so it is still
     * notified once per event.
     */
    public synchronized <T> void subscribeOn(Class<T> type, Executor executor, EventHandler<? super T> subscriber) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);
        if (!subscribersByType.containsKey(type)) {
            subscribersByType.put(type, new ConcurrentHashMap<>());
        }
        subscribersByType.get(type).put(
                (EventHandler<Object>) subscriber,
                executor);
    }

    private static void notifySubscriber(final Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
        entry.getKey().handle(event);
    }
}
