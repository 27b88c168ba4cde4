/*
 * Holds one stored article, with every field final and set once through the all-arguments
 * constructor, which Room uses by matching parameter names to fields. Most values have two
 * getters, a long name and a short alias such as getTid and getCategoryTid or getBody and getHtml,
 * both reading the same field, so they always agree and either can be used.
 */
package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the article_details table: a whole article, keyed by its nid, with its body.
 */
@Entity(tableName = "article_details")
public class ArticleDetail {
    /**
     * The key is the article's nid as given, not generated, so the table keeps at most one row per
     * article.
     */
    @PrimaryKey
    private final long nid;
    private final int tid;
    private final String categoryName;
    private final long subcategoryId;
    private final String subcategoryName;
    private final String title;
    private final String type;
    private final long created;
    private final long changed;
    private final long receivedTime;
    private final String imageThumbUrl;
    private final String imageFeaturedUrl;
    private final String imageSingleUrl;
    private final String imageSource;
    private final String forspan;
    private final String source;
    /**
     * Only this field gets an explicit column name; every other column takes its field's name.
     */
    @ColumnInfo(name = "hide_on_apps")
    private final boolean hideOnApps;
    private final boolean video;
    private final boolean photo;
    private final boolean poll;
    private final boolean promote;
    private final boolean sticky;
    private final boolean featured;
    private final String externalUrl;
    private final String url;
    /**
     * The full article body, which the article_header rows of the landing lists do not carry.
     */
    private final String body;

    /**
     * Room calls this with one value per column, so each parameter name must stay equal to its
     * field's name; renaming one alone breaks the mapping, and adding a field also needs a
     * matching parameter here.
     */
    public ArticleDetail(long nid, int tid, String categoryName, long subcategoryId, String subcategoryName, String title, String type, long created, long changed, long receivedTime, String imageThumbUrl, String imageFeaturedUrl, String imageSingleUrl, String imageSource, String forspan, String source, boolean hideOnApps, boolean video, boolean photo, boolean poll, boolean promote, boolean sticky, boolean featured, String externalUrl, String url, String body) {
        this.nid = nid;
        this.tid = tid;
        this.categoryName = categoryName;
        this.subcategoryId = subcategoryId;
        this.subcategoryName = subcategoryName;
        this.title = title;
        this.type = type;
        this.created = created;
        this.changed = changed;
        this.receivedTime = receivedTime;
        this.imageThumbUrl = imageThumbUrl;
        this.imageFeaturedUrl = imageFeaturedUrl;
        this.imageSingleUrl = imageSingleUrl;
        this.imageSource = imageSource;
        this.forspan = forspan;
        this.source = source;
        this.hideOnApps = hideOnApps;
        this.video = video;
        this.photo = photo;
        this.poll = poll;
        this.promote = promote;
        this.sticky = sticky;
        this.featured = featured;
        this.externalUrl = externalUrl;
        this.url = url;
        this.body = body;
    }

    public long getNid() {
        return nid;
    }

    public int getTid() {
        return tid;
    }

    /**
     * The same value as getTid().
     */
    public int getCategoryTid() {
        return tid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getSubcategoryId() {
        return subcategoryId;
    }

    /**
     * The same value as getSubcategoryId().
     */
    public long getSubcategoryTid() {
        return subcategoryId;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * created and changed are stored as given; no unit conversion is done in this class.
     */
    public long getCreated() {
        return created;
    }

    public long getChanged() {
        return changed;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    /**
     * When the row was received, the same value as getReceivedTime().
     */
    public long getTimestamp() {
        // Unlike getTimestamp in ArticleHeader, which returns the creation time, this returns the
        // time the row was received.
        return receivedTime;
    }

    /**
     * Three separate image URLs are kept, thumb, featured and single; each getter returns only its
     * own field, with no fallback to another one when it is null.
     */
    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    /**
     * The same value as getImageThumbUrl().
     */
    public String getThumb() {
        return imageThumbUrl;
    }

    public String getImageFeaturedUrl() {
        return imageFeaturedUrl;
    }

    /**
     * The featured image, the same value as getImageFeaturedUrl(); the flag is isFeatured().
     */
    public String getFeatured() {
        return imageFeaturedUrl;
    }

    public String getImageSingleUrl() {
        return imageSingleUrl;
    }

    /**
     * The same value as getImageSingleUrl().
     */
    public String getSingle() {
        return imageSingleUrl;
    }

    public String getImageSource() {
        return imageSource;
    }

    public String getForspan() {
        return forspan;
    }

    public String getSource() {
        return source;
    }

    /**
     * Only stored and returned here; this class does not filter on it.
     */
    public boolean isHideOnApps() {
        return hideOnApps;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isPhoto() {
        return photo;
    }

    public boolean isPoll() {
        return poll;
    }

    public boolean isPromote() {
        return promote;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isFeatured() {
        return featured;
    }

    /**
     * The same value as isFeatured().
     */
    public boolean isMarked() {
        return featured;
    }

    /**
     * externalUrl and url are separate columns; neither getter falls back to the other.
     */
    public String getExternalUrl() {
        return externalUrl;
    }

    /**
     * The same value as getExternalUrl().
     */
    public String getExternal() {
        return externalUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored text as is; no HTML processing happens here.
     */
    public String getBody() {
        return body;
    }

    /**
     * The article's HTML, the same value as getBody().
     */
    public String getHtml() {
        return body;
    }
}
