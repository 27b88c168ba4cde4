/*
 * Receives push messages and hands each accepted one to a background notification job.
 * onMessageReceived injects settings and logs the arrival. It drops a message that has no data
 * payload, or that was not sent to a topic matching a global tag. Otherwise it passes the data map
 * to enqueueNotification, which copies the payload fields into WorkManager input Data and enqueues
 * a one-time NotificationWorker request that reads the same keys back.
 */
package com.milafen.features.push;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.milafen.startup.MilaFen;

import java.util.Map;

import javax.inject.Inject;

import app.constants.Defaults;
import app.glide.ScheduledTask;
import app.utils.AppUtils;

public class SdFcmMessagingService extends FirebaseMessagingService {

    @Inject
    ScheduledTask settings;

    /**
     * Matches by substring against every entry of Defaults.globalTags: with a tag abc,
     * /topics/xabcx passes. An empty tag list matches nothing, and topic must be non-null, which
     * onMessageReceived checks first.
     */
    public static boolean matchesTopic(final String topic) {
        for (final String top : Defaults.globalTags) {
            if (topic.contains(top)) {
                return true;
            }
        }
        return false;
    }

    private void enqueueNotification(final Map<String, String> data) {
        try {
            // Create a Constraints object that defines when the task should run
            final Constraints constraints = new Constraints.Builder()
                .build();


            // parseInt throws on a missing or non-numeric nid or changed, and the catch below then
            // drops the message without enqueueing anything.
            final int nid = Integer.parseInt(data.get("nid"));
            final int changed = Integer.parseInt(data.get("changed"));
            final String title = data.get("title");
            final String body = data.get("body");
            final String imageUrl = data.containsKey("image")
                ? data.get("image")
                : null;

            final Data.Builder dataBuilder = new Data.Builder()
                .putInt("nid", nid)
                .putInt("changed", changed)
                .putString("title", title)
                .putString("body", body);

            // image is written only when the payload had it, so the worker's getString returns
            // null for it otherwise.
            if (imageUrl != null) {
                dataBuilder.putString("image", imageUrl);
            }

            final Data workerData = dataBuilder
                .build();


            final OneTimeWorkRequest notificationWork =
                new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setConstraints(constraints)
                .setInputData(workerData)
                .build();

            WorkManager.getInstance()
                .enqueue(notificationWork);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Injected on every message, before settings is used on the next lines.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        ((MilaFen) getApplicationContext())
            .getAppComponent()
            .inject(this);

        settings.getLogger().log(AppUtils.getClassNameOf(this), "New message received");

        if (remoteMessage == null
            || remoteMessage.getData() == null
            || remoteMessage.getData().size() <= 0) {
            // Messages without a data payload are ignored
            return;
        }

        // getFrom is the sender. Only a value that starts with /topics/ and also contains a global
        // tag reaches enqueueNotification.
        final String topic = remoteMessage.getFrom();
        if (topic == null
            || !topic.startsWith("/topics/")
            || !matchesTopic(topic)) {
            return;
        }

        enqueueNotification(remoteMessage.getData());
    }

    @Override
    public void onNewToken(@NonNull final String value) {
        super.onNewToken(value);
    }
}
