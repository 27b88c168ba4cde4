/*
 * Declares screen callbacks for loading, errors, showing an article or its details, and leaving a
 * comment.
 */
package news.di;

import app.data.Article;

public interface SingleArticleView {
    void hideLoading();
    void showError();
    void showArticle(Article article, boolean fromCache);
    void showArticleDetails(Article article);
    void openLeaveComment();
}
