/*
 * Holds the AdItem list that both an Article and a PageState carry.
 */
package app.data;

import java.util.List;

import model.AdItem;

public class ArticleList {
    private final List<AdItem> articles;

    public ArticleList(List<AdItem> articles) {
        this.articles = articles;
    }

    public List<AdItem> getArticles() {
        return articles;
    }
}
