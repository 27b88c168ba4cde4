/*
 * Posts a user's comment on an article and reports progress through the status handler. It checks
 * connectivity, sends the text and author name, and on success finishes with an empty
 * PostCommentResult. Any failure is reported, closed with an empty-data finish notice, and then
 * turned into a thrown RuntimeException.
 */
package app.job;

import android.content.Context;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;

import api.ApiService;
import app.data.PostCommentResult;
import app.handler.BaseStatusHandler;
import network.ConnectivityChecker;
import app.status.ErrorHandler;
import app.status.RequestResult;

public class LeaveCommentJob extends ErrorHandler<PostCommentResult> {

    private final long articleId;
    private final String commentText;
    private final String authorName;
    private final ApiService settings;
    private final SdDatabase database;

    LeaveCommentJob(BaseStatusHandler<RequestResult<PostCommentResult>> statusHandler, long articleId, String commentText, String authorName, SdDatabase database, ApiService settings) {
        super(statusHandler, R.id.job_leave_comment);
        this.database = database;
        this.settings = settings;
        this.articleId = articleId;
        this.authorName = authorName;
        this.commentText = commentText;
    }

    @Override
    public PostCommentResult execute(int jobId, int itemId) throws InterruptedException {

        Context context = getContext();
        PostCommentResult result = null;
        Exception error = null;

        try {
            notifyStarted(R.string.leaving_comment);

            // Verify connection to proceed
            ConnectivityChecker.checkConnection(context);
            // Send comment
            settings.leaveComment(this.articleId, this.commentText, this.authorName);
            // Prepare response
            result = new PostCommentResult();
        } catch (Exception e) {
            error = e;
            // After this the finally block sees a null result and, while the handler is running,
            // sends the empty-data finish, so listeners get a failed notice followed by a finished
            // one.
            notifyFailed(R.string.leaving_comment_failed, e);
        } finally {
            // Detect broken message sequence
            if (result == null && isRunning()) {
                // Unexpected ending
                notifyFinished(R.string.loading_data_empty, null);
            }
        }
        if (error != null) {
            // The exception thrown here carries only a fixed message; the original cause already
            // reached listeners through notifyFailed above.
            throw new RuntimeException("Error occured");
        }
        if (isRunning()) {
            // Reached only on success, so this is the one finish notice that carries a result.
            notifyFinished(R.string.leaving_comment_finished, result);
        }
        return result;
    }
}
