/*
 * Returns an article's comments from the local database, refreshing them from the server first
 * when the cache is empty or too old. Cached rows are replaced by a delete followed by an insert,
 * and on success the result is read back from the DAO, so callers see stored rows either way.
 * Progress, failure and completion go to the status handler, and a failure ends in a
 * RuntimeException after the notices.
 */
package app.job;

import android.content.Context;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;
import com.milafen.networking.model.REArticleCommentItem;
import com.milafen.networking.model.REArticleComments;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import app.article.db.CommentDao;
import app.data.CommentList;
import app.factory.ModelFactory;
import app.handler.BaseStatusHandler;
import model.CommentEntity;
import network.ConnectivityChecker;
import app.status.ErrorHandler;
import app.status.RequestResult;

public class LoadCommentsJob extends ErrorHandler<CommentList> {

    private final ApiService settings;
    private final SdDatabase database;
    private final long articleId;

    LoadCommentsJob(BaseStatusHandler<RequestResult<CommentList>> statusHandler, long articleId, SdDatabase database,
                    ApiService settings) {
        super(statusHandler, R.id.job_load_comments);
        this.database = database;
        this.settings = settings;
        this.articleId = articleId;
    }

    @Override
    public CommentList execute(int jobId, int itemId) throws InterruptedException {

        Context context = getContext();
        CommentDao commentDao = database.commentDao();
        CommentList result = null;
        Exception error = null;
        List<CommentEntity> comments;

        try {
            notifyStarted(R.string.loading_comments);


            comments = commentDao.findByArticleId(this.articleId);
            // Check if data is out of sync
            boolean tobeUpdated = comments == null || comments.size() == 0;

            // Staleness follows the oldest row. With cached timestamps 1000 and 4000, a current
            // time of 9000 and a cache window of 6000, 9000 − 1000 = 8000 exceeds 6000, so every
            // comment is reloaded even though the newer one is still fresh.
            if (comments != null) {
                // Find oldest timestamp in cached comments
                long oldestTimestamp = Long.MAX_VALUE;
                for (int i = 0; i < comments.size(); i++) {
                    CommentEntity comment = comments.get(i);
                    oldestTimestamp = Math.min(oldestTimestamp, comment.getTimestamp());
                }
                // Check if it's time to resync
                tobeUpdated |= (Math.abs(System.currentTimeMillis() - oldestTimestamp) > settings.getCommentCacheMillis());
            }
            // If the connectivity check or the remote call throws, the catch block reports failure
            // and no cached comments are returned.
            if (tobeUpdated) {
                // Verify connection to proceed
                ConnectivityChecker.checkConnection(context);
                // Load from remote source
                REArticleComments articleComments = settings.getArticleComments(this.articleId);
                // Fill in cache
                if (articleComments != null && articleComments.getItems() != null) {
                    comments = new ArrayList<>(articleComments.getItems().size());
                    for (int i = 0; i < articleComments.getItems().size(); i++) {
                        REArticleCommentItem commentItem = articleComments.getItems().get(i);
                        if (commentItem != null) {
                            // The index i is the item's position in the server list, so a skipped
                            // null item leaves a gap in the positions passed on.
                            CommentEntity commentEntity = ModelFactory.commentItem(commentItem, this.articleId, i);
                            comments.add(commentEntity);
                        }
                    }
                }
                // Write comments to database
                commentDao.deleteByArticleId(this.articleId);
                // Runs after the delete. When the remote answer is null, comments is still the list
                // read at the start.
                commentDao.insertAll(comments);
            }
            // Prepare result
            comments = commentDao.findByArticleId(this.articleId);
            // Wraps whatever the DAO now holds, which is an empty list when the server sent an
            // empty item list.
            result = new CommentList(comments);
        } catch (Exception e) {
            error = e;
            // The finally block then sends the empty-data finish, and the code after it throws.
            notifyFailed(R.string.loading_comments_failed, e);
        } finally {
            // Detect broken message sequence
            if (result == null && isRunning()) {
                // Unexpected ending
                notifyFinished(R.string.loading_data_empty, null);
            }
        }
        if (error != null) {
            // Thrown so the caller sees the failure; the cause itself went to notifyFailed.
            throw new RuntimeException("Error occured");
        }
        if (isRunning()) {
            notifyFinished(R.string.loading_comments_finished, result);
        }
        return result;
    }
}
