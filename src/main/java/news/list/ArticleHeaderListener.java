package news.list;

import model.ArticleHeader;

/**
 * Events of the featured articles header: an article picked, its bookmark toggled, or a tag (its
 * category) picked.
 */
public interface ArticleHeaderListener
{
    void onItemShare(ArticleHeader item);
    void onItemBookmark(ArticleHeader item);
    void onTagClick(String tag);
}
