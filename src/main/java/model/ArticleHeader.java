package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the article_header table: an article in a landing list. id is the row's own key;
 * nid is the article's id. sortOrder orders the rows; an ad row carries its ad's position there.
 */
@Entity(tableName = "article_header")
public class ArticleHeader {
    @PrimaryKey(autoGenerate = true)
    private final long id;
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
    private final int sortOrder;

    public ArticleHeader(long id, long nid, int tid, String categoryName, long subcategoryId, String subcategoryName, String title, String type, long created, long changed, long receivedTime, String imageThumbUrl, String imageFeaturedUrl, String imageSingleUrl, String imageSource, String forspan, String source, boolean hideOnApps, boolean video, boolean photo, boolean poll, boolean promote, boolean sticky, boolean featured, String externalUrl, String url, int sortOrder) {
        this.id = id;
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
        this.sortOrder = sortOrder;
    }

    public long getId() {
        return id;
    }

    public long getNid() {
        return nid;
    }

    public int getTid() {
        return tid;
    }

    /**
     * The category tid, which also marks ad rows (-555) and text rows (-666); the same value as getTid().
     */
    public int getKind() {
        return tid;
    }

    /**
     * The same value as getTid().
     */
    public int getTypeId() {
        return tid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * The same value as getCategoryName().
     */
    public String getCategory() {
        return categoryName;
    }

    /**
     * The title of the article's screen: its category name, the same value as getCategoryName().
     */
    public String getScreenTitle() {
        return categoryName;
    }

    public long getSubcategoryId() {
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

    public long getCreated() {
        return created;
    }

    /**
     * When the article was created, in seconds; the same value as getCreated().
     */
    public long getCreatedAt() {
        return created;
    }

    /**
     * The article's time in seconds, the same value as getCreated().
     */
    public long getTimestamp() {
        return created;
    }

    public long getChanged() {
        return changed;
    }

    /**
     * When the article was changed, in seconds; the same value as getChanged().
     */
    public long getModifiedAt() {
        return changed;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    /**
     * The same value as getImageThumbUrl().
     */
    public String getThumbnailUrl() {
        return imageThumbUrl;
    }

    public String getImageFeaturedUrl() {
        return imageFeaturedUrl;
    }

    /**
     * The large image, the same value as getImageFeaturedUrl().
     */
    public String getImageUrl() {
        return imageFeaturedUrl;
    }

    public String getImageSingleUrl() {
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

    public boolean getHideOnApps() {
        return hideOnApps;
    }

    public boolean getVideo() {
        return video;
    }

    /**
     * The same value as getVideo().
     */
    public boolean isVideo() {
        return video;
    }

    public boolean getPhoto() {
        return photo;
    }

    public boolean getPoll() {
        return poll;
    }

    public boolean getPromote() {
        return promote;
    }

    /**
     * The same value as getPromote().
     */
    public boolean isPromoted() {
        return promote;
    }

    public boolean getSticky() {
        return sticky;
    }

    public boolean getFeatured() {
        return featured;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * For an ad row, the position of its ad; the same value as getSortOrder().
     */
    public int getAdPosition() {
        return sortOrder;
    }
}
