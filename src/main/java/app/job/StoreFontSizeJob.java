/*
 * Saves a new article font size by loading the stored origin, falling back to defaults when none
 * exists, and saving it again with only the font size changed.
 */
package app.job;

import android.content.Context;

import com.headsgreen.srbijadanas.R;

import app.handler.BaseStatusHandler;
import app.model.ArticleOrigin;
import app.status.ErrorHandler;
import app.status.RequestResult;

public class StoreFontSizeJob extends ErrorHandler<Void> {

    private final int fontSize;

    StoreFontSizeJob(BaseStatusHandler<RequestResult<Void>> statusHandler, int fontSize) {
        super(statusHandler, R.id.job_update_font_size);
        this.fontSize = fontSize;
    }

    @Override
    public Void execute(int jobId, int itemId) throws InterruptedException {

        Context context = getContext();
        ArticleOrigin articleOrigin;

        try {
            notifyStarted(R.string.update_font_size_in_progress);
            // Read current article origin
            articleOrigin = ArticleOrigin.load(context);
            // Be paranoid
            if (articleOrigin == null) {
                articleOrigin = ArticleOrigin.createDefault();
            }
            // Store new origin
            ArticleOrigin.save(context, articleOrigin.getCategory(), fontSize, articleOrigin.getRegistrationId(), articleOrigin.getPushMode());
        } catch (Exception e) {
            // Execution continues into finally, so a failed save is followed by the same finish
            // notice as a successful one while the handler is running.
            notifyFailed(R.string.update_font_size_failed, e);
        } finally {
            // Report completion on every path
            if (isRunning()) {
                notifyFinished(R.string.write_data_finished, null);
            }
        }

        // Always null; success or failure shows only through the notices.
        return null;
    }
}
