/*
 * Sets or clears the bookmark of one article in the local database and reports the outcome through
 * the status handler given to the constructor. The constructor fixes the article, the mode and the
 * target state. execute reads the stored stamp, decides the new state, then writes a stamp or
 * deletes it. It returns the resulting options, or null when any step throws.
 */
package app.job;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;

import app.article.db.BookmarkDao;
import app.data.ArticleOptions;
import app.status.ErrorHandler;
import app.status.RequestResult;
import model.ArticleStamp;
import app.handler.BaseStatusHandler;

public class BookmarkArticleJob extends ErrorHandler<ArticleOptions> {

    private final SdDatabase database;
    private final long articleId;
    /**
     * When true, the stored state is flipped and bookmarked is ignored; when false, bookmarked is
     * written as given.
     */
    private final boolean toggle;
    private final boolean bookmarked;

    BookmarkArticleJob(BaseStatusHandler<RequestResult<ArticleOptions>> statusHandler,
                       final long articleId,
                       boolean toggle, boolean bookmarked, SdDatabase database) {
        super(statusHandler, R.id.job_bookmark_article);
        this.database = database;
        this.articleId = articleId;
        this.toggle = toggle;
        this.bookmarked = bookmarked;
    }

    @Override
    public ArticleOptions execute(int attempt, int maxAttempts) throws InterruptedException {
        final BookmarkDao dao = database.bookmarkDao();
        ArticleOptions articleOptions = null;

        try {
            notifyStarted(R.string.bookmark_article_in_progress);
            final ArticleStamp articleStamp = dao.findById(articleId);
            final boolean isBookmarked;
            if(this.toggle) {
                // A missing stamp means the article is not bookmarked yet, so toggling bookmarks
                // it; an existing stamp unbookmarks it.
                isBookmarked = articleStamp == null;
            } else {
                isBookmarked = this.bookmarked;
            }
            if(isBookmarked) {
                // The stamp pairs the id with the current wall-clock time in milliseconds.
                ArticleStamp stamp = new ArticleStamp(articleId, System.currentTimeMillis());
                dao.insert(stamp);
            } else {
                dao.deleteById(articleId);
            }
            articleOptions = new ArticleOptions(articleId, isBookmarked);
        } catch (Exception e) {
            notifyFailed(R.string.bookmark_article_failed, e);
        } finally {
            // Finished is also sent after a failure, with null options, as long as the job is
            // still running.
            if(isRunning()) {
                notifyFinished(R.string.write_data_finished, articleOptions);
            }
        }

        return articleOptions;
    }
}
