package app.job;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.headsgreen.srbijadanas.R;

import app.constants.Defaults;
import app.data.RefreshResult;
import app.handler.BaseStatusHandler;
import app.model.ArticleOrigin;
import app.status.ErrorHandler;
import app.status.RequestResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Subscribes to or unsubscribes from every topic in Defaults.globalTags. Push mode and
 * registration id are stored in ArticleOrigin.
 */
public class PushRegistrationJob extends ErrorHandler<RefreshResult> {

    private final boolean enable;
    private final boolean force;
    /**
     * 0 means keep the stored mode, and 1 forces registration. A stored mode of -1 combined with 0
     * here leads to unregistration.
     */
    private final int pushMode;

    PushRegistrationJob(BaseStatusHandler<RequestResult<RefreshResult>> statusHandler, boolean enableFlag, boolean forceFlag, int pushMode) {
        super(statusHandler, R.id.job_push_reg_unreg);
        enable = enableFlag;
        force = forceFlag;
        this.pushMode = pushMode;
    }

    /**
     * Saving happens inside each topic's callback, so it can run once per topic. It saves only
     * when the callback check passes and registrationId is non-empty.
     */
    private void subscribeTopics(final String registrationId) {
        for (String topic : Defaults.globalTags) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful() && !TextUtils.isEmpty(registrationId)) {
                        ArticleOrigin articleOrigin = ArticleOrigin.load(getContext());
                        if (articleOrigin == null) {
                            articleOrigin = ArticleOrigin.createDefault();
                        }
                        // As in execute, a requested mode of 0 keeps the mode already stored.
                        int pushMode1 = pushMode == 0 ? articleOrigin.getPushMode() : pushMode;
                        ArticleOrigin.save(getContext(), articleOrigin.getCategory(), articleOrigin.getFontSize(), registrationId, pushMode1);
                    }
                }
            });
        }
    }

    private void unsubscribeTopics(String registrationId) {
        for (String topic : Defaults.globalTags) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });
        }
    }

    @Override
    public RefreshResult execute(int jobId, int itemId) throws InterruptedException {

        Context context = getContext();
        // Disabling always means unregistration, whatever is stored.
        boolean unregistrationRequested = !enable;
        RefreshResult result = null;
        Exception error = null;
        boolean registrationRequired;
        ArticleOrigin articleOrigin;
        int pushMode1;

        try {
            notifyStarted(R.string.push_reg_unreg_progress);
            // Read current article origin
            articleOrigin = ArticleOrigin.load(context);
            // Tell if requested unregistration or unset push mode supposes no registration at all
            unregistrationRequested |= (articleOrigin != null && articleOrigin.getPushMode() == -1 && pushMode == 0);
            // Tell if push mode has known value
            boolean validPushMode = (articleOrigin != null && (articleOrigin.getPushMode() == 1 || articleOrigin.getPushMode() == 0));
            // Register unless unregistering or a known registration is already in place
            registrationRequired = !unregistrationRequested && (pushMode == 1 || articleOrigin == null || (validPushMode && (TextUtils.isEmpty(articleOrigin.getRegistrationId()) || force)));
            // Check if this job has switch command or application wants to set well-known parameters
            if (registrationRequired || unregistrationRequested) {
                // A requested mode of 0 is replaced below with the stored mode.
                pushMode1 = pushMode;
                // Be paranoid
                if (articleOrigin == null) {
                    articleOrigin = ArticleOrigin.createDefault();
                }
                // Disable registration if this job wants to disable it
                if (unregistrationRequested) {
                    if (!TextUtils.isEmpty(articleOrigin.getRegistrationId())) {
                        unsubscribeTopics(articleOrigin.getRegistrationId());
                    }
                    // Keep stored push mode when none was requested
                    if (pushMode == 0) {
                        pushMode1 = articleOrigin.getPushMode();
                    }
                }
                // Keep stored push mode when none was requested, as the subscription callback does
                else {
                    pushMode1 = pushMode == 0 ? articleOrigin.getPushMode() : pushMode;
                }
                // Store origin with cleared registration id
                ArticleOrigin.save(context, articleOrigin.getCategory(), articleOrigin.getFontSize(), "", pushMode1);
            }
            // Perform registration
            if (registrationRequired) {
                // The id passed here is what the subscription callbacks store once they succeed.
                subscribeTopics("FIREBASE_REG_ID");
            }
            // Prepare result
            result = new RefreshResult(enable);
        } catch (Exception e) {
            error = e;
            notifyFailed(R.string.push_reg_unreg_failed, e);
        } finally {
            // Report completion on every path
            if (isRunning()) {
                // Finished is reported on every path, with a null result after a failure.
                notifyFinished(R.string.write_data_finished, result);
            }
        }

        if (error != null) {
            // Failures return null instead of throwing, unlike the comment jobs.
            return null;
        }
        return result;
    }
}
