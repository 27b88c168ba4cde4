/*
 * Loads an article from cache or from network by id, sort order and url, loads article options,
 * and clears all stored entries or only older ones.
 */
package app.data;

import app.status.ResultLiveData;

public interface ArticleRepository {
    ResultLiveData<Article> loadArticleFromCache(long id, int sortOrder, String url);
    ResultLiveData<Article> loadArticleFromNetwork(long id, int sortOrder, String url);
    ResultLiveData<ArticleOptions> loadArticle(long id, boolean readFromCache, boolean writeToCache);
    ResultLiveData<Void> clearAll();
    ResultLiveData<Void> deleteOlderThan(int days);
}
