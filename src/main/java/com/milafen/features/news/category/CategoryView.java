/*
 * Defines the contract for the category screen. The outer methods are view operations the activity
 * calls, and CategoryPresenter lists the user events the view reports back.
 */
package com.milafen.features.news.category;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.List;

import base.BaseView;
import model.ArticleHeader;
import model.MainMenuItem;
import app.data.ItemBundle;
import app.data.PageState;

interface CategoryView extends BaseView {

    void hideEmptyState();

    /**
     * landingData may be null after a failed load; the selected id is passed separately so the
     * view still knows the category.
     */
    void showCategoryData(PageState landingData, long selectedCategoryId);

    void showBookmarkedState();

    void hideLoadingIndicator();

    void showNormalState();

    void showBookmarkAction(@DrawableRes int drawable, @StringRes int title);

    /**
     * While this returns false, automatic refresh ticks skip loading and only re-arm the timer.
     */
    boolean hasPendingData();

    void showEmptyState();

    interface CategoryPresenter {

        void onRefresh(boolean auto);

        void onCategorySelected(ItemBundle category);

        void onSearchClicked();

        void onBookmarkToggle(ArticleHeader header);

        void onDeleteBookmarks();

        void onArticleClick(ArticleHeader header);

        void onTagSelected(String tag);

        void openArticle(ArticleHeader header);
        /**
         * Called as the list needs more items; the activity throttles these calls.
         */
        void onLoadMore();
    }

    void showArticles(List<MainMenuItem> items);
}
