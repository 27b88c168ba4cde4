/*
 * Contract between SingleArticleActivity and the article pager screen, covering display, lifecycle
 * and menu updates. The nested ArticleMenuListener holds the actions that the screen's menu and
 * pages send back to the activity.
 */
package com.milafen.features.news.single;

import androidx.appcompat.app.AppCompatActivity;

import base.BaseView;
import app.data.Article;

import java.util.List;

interface ArticleView extends BaseView {
    void setComponent(SingleArticleComponent component);

    /**
     * Callers pass -1 for whichever position they do not use: the initial load passes the selected
     * index with topPosition -1, and a fetched article passes -1 with its own index.
     */
    public void showArticles(List<Article> a, int previousArticle, int topPosition);

    void refreshView();

    void pauseView();

    public int getCurrentPosition();

    /**
     * adDisplayed is true when the bound article carries an ad.
     */
    public void updateMenu(AppCompatActivity context, boolean adDisplayed);

    interface ArticleMenuListener {

        void shareArticle();

        void openComments();

        void showFontSizeDialog();

        void bookmarkArticle();

        void observeArticle(long nid, int commentsCount, String languageCode);

        void onArticleSelected(Article article);

        void openLeaveComment();

    }
}
