/*
 * Lets a caller reject a query, vet each newly found index, and receive the final tracker.
 */
package search;

public interface SearchCallback {
    boolean accept(CharSequence text);
    void report(int page, UniqueIndexTracker tracker, CharSequence text);
    boolean isInRange(int index, int length);
}
