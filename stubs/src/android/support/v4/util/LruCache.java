// Stand-in for the Android support library's android.support.v4.util.LruCache (support-v4,
// served only by Google's repository, not here). android-priority-jobqueue 2.0.1 builds one for
// its SQLite queue when the job manager starts. The platform's android.util.LruCache has the same
// members, so this hands everything on to it.
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
