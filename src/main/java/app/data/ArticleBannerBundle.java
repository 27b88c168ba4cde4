/*
 * Pairs a list of article headers with a list of article stamps and serves as the content part of
 * a PageState; both lists are kept as passed in, and no copy is made here.
 */
package app.data;

import java.util.List;

import model.ArticleHeader;
import model.ArticleStamp;

public class ArticleBannerBundle {
    private final List<ArticleHeader> articles;
    private final List<ArticleStamp> banners;

    public ArticleBannerBundle(List<ArticleHeader> articles, List<ArticleStamp> banners) {
        this.articles = articles;
        this.banners = banners;
    }

    public List<ArticleStamp> getBanners() {
        return banners;
    }

    public List<ArticleHeader> getArticles() {
        return articles;
    }

    /**
     * The same list as getArticles().
     */
    public List<ArticleHeader> getItems() {
        return articles;
    }
}
