/*
 * Deletes every stored bookmark in one job and reports progress through the status handler. The
 * count is read before the delete, so the finished notice goes out only when rows were actually
 * removed; an empty table gets a start notice and no finished notice.
 */
package app.job;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;

import app.article.db.BookmarkDao;
import app.status.ErrorHandler;
import app.status.RequestResult;
import app.handler.BaseStatusHandler;

public class DeleteAllBookmarksJob extends ErrorHandler<Void> {

    private final SdDatabase database;

    DeleteAllBookmarksJob(BaseStatusHandler<RequestResult<Void>> statusHandler, SdDatabase database) {
        super(statusHandler, R.id.job_delete_all_bookmarked_news);
        this.database = database;
    }

    @Override
    public Void execute(int attempt, int maxAttempts) {
        final BookmarkDao dao = database.bookmarkDao();
        int numberDeleted = 0;

        try {
            notifyStarted(R.string.deleting_bookmarked_news);
            // If count throws, numberDeleted stays 0, so no finished notice follows.
            numberDeleted = dao.count();
            dao.deleteAll();
        } catch (Exception e) {
            throw new RuntimeException("Error occured");
        } finally {
            if (isRunning() && numberDeleted > 0){
                notifyFinished(R.string.bookmarks_deleted, null);
            }
        }

        return null;
    }
}
