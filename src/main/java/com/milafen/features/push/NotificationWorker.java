/*
 * Runs under WorkManager to turn a queued push payload into a notification. The constructor fills
 * settings from the application's component. doWork reads the nid, changed, title, body and image
 * keys that the messaging service stored in the input Data. It hands them, with settings, to a
 * SendNotificationJob, which runs on the worker's own thread.
 */
package com.milafen.features.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.milafen.startup.MilaFen;

import javax.inject.Inject;

import app.handler.BaseStatusHandler;
import app.job.SendNotificationJob;
import app.glide.ScheduledTask;

public class NotificationWorker extends Worker {

    @Inject
    ScheduledTask settings;

    /**
     * Fields are injected here, so settings is set before doWork runs.
     */
    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((MilaFen) context.getApplicationContext())
            .getAppComponent()
            .inject(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing int key reads as 0, and a missing string, such as image when the payload had
        // none, reads as null.
        final int nid = getInputData().getInt("nid", 0);
        final int changed = getInputData().getInt("changed", 0);
        final String title = getInputData().getString("title");
        final String body = getInputData().getString("body");
        final String imageUrl = getInputData().getString("image");

        final SendNotificationJob queueJob = new SendNotificationJob(
            BaseStatusHandler.noOp(), settings, nid, changed, title, body, imageUrl);
        try {
            queueJob.execute(1, 1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Success is reported whether or not execute was interrupted, so WorkManager never reruns
        // this request.
        return Result.success(new Data.Builder().build());
    }
}
