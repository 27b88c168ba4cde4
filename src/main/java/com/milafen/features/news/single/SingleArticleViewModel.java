/*
 * Holds the single article screen's state: the article list shown in the pager, the current
 * article and the latest load and vote requests. Each request method forwards to ArticleRepository
 * and keeps the returned live data in a field before returning it. setRepository has to be called
 * before any request method, which SingleArticleModule does when it provides the instance. Kept as
 * a ViewModel, so its list outlives a recreated activity.
 */
package com.milafen.features.news.single;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.data.Article;
import app.data.ArticleOptions;
import app.data.ArticleRepository;
import app.status.ResultLiveData;

public class SingleArticleViewModel extends ViewModel {

    private ArticleRepository repository;

    /**
     * Replaced wholesale by setArticles, and changed in place by Article.upsertInList in the
     * activity.
     */
    private List<Article> articles;
    private Article currentArticle;

    /**
     * Shared by both load methods, so it holds whichever of the cache or network request was made
     * last.
     */
    private ResultLiveData<Article> articleResult;
    private ResultLiveData<Void> voteResult;

    public void saveState(Bundle outState) {

    }

    public void restoreState(Bundle state) {

    }

    ResultLiveData<ArticleOptions> fetchBookmarkStatus(long rate, boolean voteUp, boolean clearCache) {
        // Passes its three arguments to repository.loadArticle unchanged; the activity calls it
        // with an article nid as the first argument.
        return repository.loadArticle(rate, voteUp, clearCache);
    }

    public Article getCurrentArticle() {
        return currentArticle;
    }

    public List<Article> getArticles() {
        return articles;
    }

    ResultLiveData<Article> loadArticle(long nid, int commentsCount, String languageCode) {
        articleResult = repository.loadArticleFromCache(nid, commentsCount, languageCode);

        return articleResult;
    }

    ResultLiveData<Article> loadArticleRemote(long nid, int commentsCount, String languageCode) {
        articleResult = repository.loadArticleFromNetwork(nid, commentsCount, languageCode);

        return articleResult;
    }


    void setCurrentArticle(Article currentArticle) {
        this.currentArticle = currentArticle;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    void setRepository(ArticleRepository repository) {
        this.repository = repository;
    }


    public ResultLiveData<Void> rateItem(int position) {
        // The value passed in is the font size item id from the activity, handed to
        // repository.deleteOlderThan unchanged.
        voteResult = repository.deleteOlderThan(position);
        return voteResult;
    }
}
