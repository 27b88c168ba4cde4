/*
 * Result of ArticleRepository.loadArticle: an article id paired with an enabled flag, of which
 * only the flag has a getter.
 */
package app.data;

public class ArticleOptions {
    private final long articleId;
    private final boolean enabled;

    public ArticleOptions(long articleId, boolean enabled) {
        this.articleId = articleId;
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
