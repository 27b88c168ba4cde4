package api;

import com.milafen.networking.model.REArticleID;
import com.milafen.networking.model.RECategoryLanding;
import com.milafen.networking.model.RESingleArticle;

/**
 * The news feed calls: lists of articles and single articles. Each one blocks until the answer is
 * mapped; null when the server answers with an array.
 */
public interface FeedApi {
    /**
     * A page (from 0) of a category, of the home page (0), of the newest (-222) or of the most
     * popular (-333) articles.
     */
    RECategoryLanding getCategoryLanding(long categoryId, int page) throws Exception;

    RECategoryLanding searchCategory(CharSequence searchText, int page) throws Exception;

    RECategoryLanding getFilteredArticles(String[] ids) throws Exception;

    RESingleArticle getArticle(long nid) throws Exception;

    /**
     * The id of the article at the given URL, with or without the server's address.
     */
    REArticleID getArticleIdByUrl(String url) throws Exception;
}
