/*
 * Empty cache entry type for the outcome of posting a comment; it carries no data.
 */
package app.data;

import app.cache.update.CacheEntry;

public class PostCommentResult implements CacheEntry {

    public PostCommentResult() {
    }

}
