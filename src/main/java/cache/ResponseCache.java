package cache;

/**
 * Keeps the raw body of a successful response.
 */
public interface ResponseCache {
    void store(String rawBody);
}
