package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the article_bookmark table: the nid of a bookmarked article and when it was marked.
 */
@Entity(tableName = "article_bookmark")
public class ArticleStamp {
    @PrimaryKey
    private final long nid;
    private final long time;

    public ArticleStamp(long nid, long time) {
        this.nid = nid;
        this.time = time;
    }

    public long getNid() {
        return nid;
    }

    /**
     * The bookmarked article's id, the same value as getNid().
     */
    public long getId() {
        return nid;
    }

    public long getTime() {
        return time;
    }
}
