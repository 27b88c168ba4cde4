/*
 * Builds and posts a news notification for one article when the stored preferences allow it for
 * the given source. execute reports start and finish to the status handler and calls
 * showNotification. showNotification loads the icon and optional images through Glide, links the
 * notification to the article screen and posts it under the article id. Every error inside
 * showNotification is caught and only logged, so execute normally reports a finish even when
 * nothing was shown.
 */
package app.job;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.headsgreen.srbijadanas.R;
import com.milafen.features.news.single.SingleArticleActivity;

import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import app.factory.ModelFactory;
import app.glide.ScheduledTask;
import app.handler.BaseStatusHandler;
import app.model.ArticleOrigin;
import app.resources.ResourceUtils;
import app.status.ErrorHandler;
import app.status.RequestResult;
import app.utils.AppUtils;
import com.bumptech.glide.Glide;

public class SendNotificationJob extends ErrorHandler<Void> {
    private final ScheduledTask repository;
    /**
     * Article id, used for the deep link, the intent action and the notification id, so a later
     * notice for the same article replaces the earlier one.
     */
    private final int id;
    private final int sourceId;
    private final String message2;
    private final String bigText;
    /**
     * JSON text with the keys full_article_image_m and full_article_image_large; an empty or null
     * value gives a plain notification without the custom expanded view.
     */
    private final String imageJson;

    public SendNotificationJob(BaseStatusHandler<RequestResult<Void>> statusHandler1, ScheduledTask repository, int id, int sourceId, String message2, String bigText, String jsonImage) {
        super(statusHandler1, R.id.job_send_notification);
        this.repository = repository;
        this.id = id;
        this.sourceId = sourceId;
        this.message2 = message2;
        this.bigText = bigText;
        this.imageJson = jsonImage;
    }

    /**
     * Blocks the calling thread until Glide delivers the drawable as a square bitmap of 48 dp
     * converted to pixels, and returns null when loading fails or is interrupted.
     */
    private static Bitmap loadBitmap(Context context, @DrawableRes int drawableId) {
        int notificationImageSize = ResourceUtils.dpToPx(context, 48.0f);
        Bitmap result = null;

        try {
            result = Glide.with(context)
                    .asBitmap()
                    .load(drawableId)
                    .submit(notificationImageSize, notificationImageSize)
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that catching the exception cleared, so code further up
            // still sees the interruption.
            Thread.currentThread().interrupt();
        }
        return result;
    }

    private void showNotification() {
        repository.getLogger().info(logTag(), "sendNotification()");

        try {
            // Store local variables for rapid access
            int id = this.id;
            int sourceId = this.sourceId;
            Context context = getContext().getApplicationContext();
            // Verify preferences
            ArticleOrigin articleOrigin = ArticleOrigin.load(context);
            // If load returns null, this call throws and the catch at the end logs it, so no
            // notification is posted.
            if (articleOrigin.isEnabled() && articleOrigin.isSourceEnabled(sourceId)) {
                // Prepare notification
                NotificationManager notificationManager;
                NotificationManagerCompat notificationManagerCompat;
                // Exactly one of the two managers is set here, and the same SDK check before
                // notify picks the non-null one, so both checks must stay alike.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Must match the channel id given to the builder below.
                    String CHANNEL_ID = "default";
                    notificationManagerCompat = null;
                    notificationManager = (NotificationManager) getContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                    String name = getContext().getString(R.string.default_notification_channel);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                    notificationManager.createNotificationChannel(mChannel);
                } else {
                    notificationManager = null;
                    notificationManagerCompat = NotificationManagerCompat.from(getContext());
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), "default");
                Bitmap icon = loadBitmap(getContext(), R.drawable.ic_notification_colored);
                builder.setLargeIcon(icon)
                        .setContentTitle(getContext().getString(R.string.app_name))
                        .setContentText(message2)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(bigText));

                // Produce deep linking
                Intent resultIntent = SingleArticleActivity.createIntent(getContext(),
                        ModelFactory.notificationEntity(id), null, true);
                // Distinct action per article keeps pending intents apart
                resultIntent.setAction("hack" + id);
                Bitmap big = null;
                Bitmap icon2 = null;
                if (!TextUtils.isEmpty(imageJson)) {
                    // getString throws when a key is missing; that exception, like a failed image
                    // load, aborts the whole notification through the catch below.
                    JSONObject json = new JSONObject(imageJson);
                    String full_article_image_m = json.getString("full_article_image_m");
                    String full_article_image_large = json.getString("full_article_image_large");
                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(dm);
                    // Screens 720 px wide or more get the large image, and narrower ones get the
                    // medium one.
                    String full_image_url = dm.widthPixels > 719 ? full_article_image_large : full_article_image_m;

                    float height = getContext().getResources().getDimension(R.dimen.notification_max_height);
                    float width = dm.widthPixels;

                    // get() blocks until the download finishes, so this method must run off the
                    // main thread. The bitmap is as wide as the screen and as tall as the
                    // notification height dimension.
                    big = Glide.with(getContext())
                            .asBitmap()
                            .load(full_image_url)
                            .submit((int) width, (int) height)
                            .get();

                    // Logo size scales with screen width. At 1080 px wide, 0.1953 × 1080 = 210.9
                    // and 0.3764 × 210.9 = 79.4, so the logo is requested at 210 × 79 px after the
                    // int casts.
                    float widthIcon = 0.1953f * dm.widthPixels;
                    float heightIcon = 0.3764f * widthIcon;
                    icon2 = Glide.with(getContext())
                            .asBitmap()
                            .load(R.drawable.ic_logo)
                            .submit((int) widthIcon, (int) heightIcon)
                            .get();
                }

                PendingIntent resultPendingIntent;
                // Every request uses code 0, so FLAG_UPDATE_CURRENT refreshes the extras of an
                // existing pending intent with the same action instead of adding one; from API 23
                // on, FLAG_IMMUTABLE is added.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    resultPendingIntent = PendingIntent.getActivity(getContext(), 0, resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(getContext(), 0,
                            resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                builder.setContentIntent(resultPendingIntent);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Set notification small icon based on Android version
                    builder.setSmallIcon(R.drawable.ic_notification);
                } else {
                    // Set color to icons in status bar
                    builder.setSmallIcon(R.drawable.ic_notification)
                            .setColor(getContext().getResources().getColor(R.color.colorPrimary));
                }

                Notification notification = builder.build();

                // Both bitmaps are set only on the image-JSON path, so without it the builder's
                // big-text style stays the expanded view.
                if (big != null && icon2 != null) {
                    RemoteViews contentView = new RemoteViews(getContext().getPackageName(),
                            R.layout.view_notification_custom_remote);
                    contentView.setTextViewText(R.id.tvNotificationForspan, message2);
                    contentView.setBitmap(R.id.ivNewsImage, "setImageBitmap", big);
                    contentView.setBitmap(R.id.ivSdLogo, "setImageBitmap", icon2);

                    notification.bigContentView = contentView;
                }
                // Send notification
                int notifyId = id;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.notify(notifyId, notification);
                } else {
                    notificationManagerCompat.notify(notifyId, notification);
                }
            }
        } catch (Exception e) {
            // Catches every failure in this method, from a missing preference to a failed
            // download. Only a fixed text is logged, so execute still reports a normal finish.
            repository.getLogger().info(logTag(), "sendNotification() EXCEPTION");
        }
    }

    @Override
    public Void execute(int jobId, int itemId) throws InterruptedException {

        try {
            notifyStarted(R.string.sending_notification_in_progress);
            showNotification();
        } catch (Exception e) {
            // Reached only by exceptions outside showNotification's own try block, such as from
            // notifyStarted or its first log call.
            notifyFailed(R.string.send_notification_failed, e);
        } finally {
            // Report completion on every path
            if (isRunning()) {
                notifyFinished(R.string.notification_sent, null);
            }
        }

        return null;
    }

    private String logTag() {
        return AppUtils.getClassNameOf(this);
    }
}
