/*
 * Events the news list forwards to its owner, including requests to load more.
 */
package news.list;

import model.ArticleHeader;

public interface NewsListListener
{
    void onItemClick(ArticleHeader item);
    void onItemBookmark(ArticleHeader item);
    void onItemShare(ArticleHeader item);
    void onTagClick(String text);
    void onLoadMore();
}
