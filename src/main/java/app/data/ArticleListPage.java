/*
 * One page of article headers with its article stamps and a more flag; PageState holds two of
 * these, as its first page and its second page.
 */
package app.data;

import java.util.List;

import model.ArticleHeader;
import model.ArticleStamp;

public class ArticleListPage {
    private final List<ArticleHeader> articles;
    private final List<ArticleStamp> banners;
    private final boolean more;

    public ArticleListPage(List<ArticleHeader> articles, List<ArticleStamp> banners, boolean more) {
        this.articles = articles;
        this.banners = banners;
        this.more = more;
    }

    public List<ArticleStamp> getBanners() {
        return banners;
    }

    public List<ArticleHeader> getArticles() {
        return articles;
    }

    public boolean getMore() {
        return more;
    }

    /**
     * The same value as getMore().
     */
    public boolean getStatus() {
        return more;
    }

}
