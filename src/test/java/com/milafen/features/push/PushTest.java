/*
 * Robolectric tests that start a NewsServer and launch the app before each test. They then
 * exercise push either through the settings dialog behind the settings button or by passing a
 * RemoteMessage straight to SdFcmMessagingService.onMessageReceived. deliver follows the resulting
 * WorkManager work until at least one work has ended and none is pending, and then reads the
 * active notifications. The stored ArticleOrigin shows whether push is on, and a notification's
 * saved content intent is started to reach the reader.
 */
package com.milafen.features.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.google.firebase.messaging.RemoteMessage;
import com.headsgreen.srbijadanas.R;
import com.milafen.features.news.single.SingleArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.ArticleOrigin;
import newsserver.NewsServer;
import start.AppRun;

import static org.junit.Assert.assertEquals;
import static start.AppRun.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push as the user meets it: the settings dialog's switch, and a message from Firebase handed to
 * the app's messaging service as the host would, through WorkManager to the notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String TITLE_OF_103 = "Novi most za pešake otvoren za prolaz";
    /**
     * Unlike HomeScreenTest's static server, each test instance holds its own, and tearDown stops
     * it directly.
     */
    private NewsServer server;
    private AppRun run;

    @Before
    public void startAtHome() throws Exception {
        server = NewsServer.start(Integer.parseInt(app.getString(R.string.comm_port)), new File("stubs/data"));
        run = AppRun.launch(2000);
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /** Answers the settings dialog, opened from the drawer, and returns the toast shown. */
    private String answerSettings(int answer) throws Exception {
        run.current().findViewById(R.id.imgBtnSettings).performClick();
        run.runUntilQuiet(300);
        // The dialog's question must be on screen before an answer is clicked.
        assertTrue(AppRun.texts(run.screen()).contains(app.getString(R.string.push_notifications_setting_alert)));
        // The answer is a string resource id such as dlg_yes or dlg_no, and the button with that
        // text is clicked.
        withText(run.screen(), app.getString(answer)).performClick();
        run.runUntilQuiet(1000);
        // String.valueOf turns a null text into the string "null", so a missing toast fails the
        // caller's assertEquals instead of the call itself.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSwitchGivesItsResult() throws Exception {
        assertEquals(app.getString(R.string.push_notifications_unregistered), answerSettings(R.string.dlg_no));
        // Answering no must both report unregistration and store push as disabled.
        assertTrue(!ArticleOrigin.load(app).isEnabled());

        assertEquals(app.getString(R.string.push_notifications_registered), answerSettings(R.string.dlg_yes));
        assertTrue(ArticleOrigin.load(app).isEnabled());
    }

    private static RemoteMessage message(String from, int nid, String title) {
        Bundle bundle = new Bundle();
        // from carries the topic the message came through, which decides whether it is handled.
        bundle.putString("from", from);
        bundle.putString("nid", String.valueOf(nid));
        bundle.putString("changed", "1");
        bundle.putString("title", title);
        // The body differs from the title, which shows the notification's text is taken from the
        // title.
        bundle.putString("body", title + ", the whole story");
        return new RemoteMessage(bundle);
    }

    private List<WorkInfo> works(WorkInfo.State... states) throws Exception {
        // get blocks on the future, so the list reflects WorkManager's state at that moment.
        return WorkManager.getInstance(app).getWorkInfos(WorkQuery.Builder.fromStates(Arrays.asList(states)).build()).get();
    }

    private List<Notification> notifications() {
        List<Notification> shown = new ArrayList<>();
        for (StatusBarNotification posted : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            shown.add(posted.getNotification());
        }
        return shown;
    }

    /** Hands the message to the app's service, as the host would, and runs until its work has ended. */
    private List<Notification> deliver(RemoteMessage message) throws Exception {
        Robolectric.setupService(SdFcmMessagingService.class).onMessageReceived(message);
        // Polls up to 100 rounds of 100: it goes on while no work has succeeded or failed, or
        // while any is still enqueued, running or blocked. If no work is ever enqueued, as with
        // push off, the first condition stays true and all 100 rounds run before an empty result.
        for (int i = 0; i < 100 && (works(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED).isEmpty()
                || !works(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED).isEmpty()); i++) {
            run.runUntilQuiet(100);
        }
        return notifications();
    }

    @Test
    public void pushMessageShowsNotificationThatOpensTheReader() throws Exception {
        List<Notification> shown = deliver(message("/topics/global", 103, "Most je otvoren"));

        assertEquals(1, shown.size());
        // EXTRA_TEXT carries the message's title, not its body.
        assertEquals("Most je otvoren", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The pending intent's saved intent is started as the user's tap would start it.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        run.start(tap);
        run.runUntilQuiet(2000);
        assertTrue(run.current() instanceof SingleArticleActivity);
        assertTrue(AppRun.texts(run.screen()).contains(TITLE_OF_103));
    }

    @Test
    public void otherTopicOrPushOffShowsNone() throws Exception {
        Robolectric.setupService(SdFcmMessagingService.class).onMessageReceived(message("/topics/sport", 103, "Drugo"));
        run.runUntilQuiet(300);
        // A message from another topic enqueues no work in any state.
        assertTrue(works(WorkInfo.State.values()).isEmpty());
        assertTrue(notifications().isEmpty());

        answerSettings(R.string.dlg_no);
        // After push is switched off, even a global-topic message shows nothing.
        assertTrue(deliver(message("/topics/global", 103, "Iskljuceno")).isEmpty());
    }
}
