/*
 * Immutable snapshot of a landing page, as LandingRepository.loadLanding delivers it: a banner
 * bundle, two article list pages, an article list, a timestamp, a title and three status flags. No
 * field is checked or copied.
 */
package app.data;

public class PageState {
    private final ArticleBannerBundle content;
    private final ArticleListPage firstPage;
    private final ArticleListPage secondPage;
    private final ArticleList articles;
    private final long timestamp;
    private final boolean loaded;
    private final boolean refreshing;
    private final String title;
    private final boolean offline;

    /**
     * Neighbouring arguments share types: loaded and refreshing are both booleans, and offline
     * follows title. A swapped argument still compiles, so callers must keep this exact order.
     */
    public PageState(ArticleBannerBundle content,
                     ArticleListPage firstPage,
                     ArticleListPage secondPage,
                     ArticleList articles,
                     long timestamp,
                     boolean loaded,
                     boolean refreshing,
                     String title,
                     boolean offline) {
        this.content = content;
        this.firstPage = firstPage;
        this.secondPage = secondPage;
        this.articles = articles;
        this.timestamp = timestamp;
        this.loaded = loaded;
        this.refreshing = refreshing;
        this.title = title;
        this.offline = offline;
    }

    public ArticleList getArticles() {
        return articles;
    }

    public ArticleListPage getSecondPage() {
        return secondPage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ArticleListPage getFirstPage() {
        return firstPage;
    }

    public String getTitle() {
        return title;
    }

    public boolean getOffline() {
        return offline;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public ArticleBannerBundle getContent() {
        return content;
    }
}
