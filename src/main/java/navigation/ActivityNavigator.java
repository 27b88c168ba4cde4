package navigation;

import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;
import com.milafen.config.SdActivity;

import app.glide.ScheduledTask;
import model.ArticleHeader;
import target.NavigationTarget;

/**
 * Reports a screen's page view once it has shown its content: each screen calls its own entry
 * point from its "page shown" step, then marks the page as done.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /**
     * The category screen showed the first page of a category.
     */
    public static void navigate(ScheduledTask settings, long categoryId, SdActivity<?, ?, ?> activity) {
        sendPageView(settings, activity, "Category", String.valueOf(categoryId));
    }

    public static void navigate(SdActivity<?, ?, ?> activity) {
        sendPageView(activity.getMilaFen().getSettings(), activity, null, null);
    }

    /**
     * The comments of this article were shown.
     */
    public static void openArticle(long articleId, SdActivity<?, ?, ?> activity) {
        sendPageView(activity.getMilaFen().getSettings(), activity, "Article", String.valueOf(articleId));
    }

    /**
     * The article was shown; the caller reports it only while there is a tracker to take it.
     */
    public static void handleNavigation(ScheduledTask settings, NavigationTarget target, ArticleHeader article, SdActivity<?, ?, ?> activity) {
        sendPageView(settings, activity, "Article", String.valueOf(article.getNid()));
    }

    public static void navigateUp(SdActivity<?, ?, ?> activity) {
        sendPageView(activity.getMilaFen().getSettings(), activity, null, null);
    }

    public static void finishActivity(SdActivity<?, ?, ?> activity) {
        sendPageView(activity.getMilaFen().getSettings(), activity, null, null);
    }

    public static void prepareGoBack(SdActivity<?, ?, ?> activity) {
        sendPageView(activity.getMilaFen().getSettings(), activity, null, null);
    }

    /**
     * A full page view under the screen's name, like the one SdActivity sends on create, with the
     * shown item's id when there is one. Nothing is sent while audience tracking is off.
     */
    private static void sendPageView(ScheduledTask settings, SdActivity<?, ?, ?> activity, String key, String value) {
        if (settings.isAudienceTrackingEnabled(activity)) {
            AudienceEvent event = new AudienceEvent(activity);
            event.setEventType(BaseEvent.EventType.FULL_PAGEVIEW);
            event.addExtraParameter("Activity", activity.getScreenName());
            if (key != null) {
                event.addExtraParameter(key, value);
            }
            event.sendEvent();
        }
    }
}
