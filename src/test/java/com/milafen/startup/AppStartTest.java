/*
 * Launches the app through AppRun against a NewsServer that serves a temporary copy of the
 * stubs/data folder on the port from the comm_port string, and checks where the start comes to
 * rest. The tests cover the home screen with the server's menu and landing articles, home images
 * loaded by Glide's OkHttp loader, the menu stored flat in the Room database, a second start
 * without a server, the kill-switch dialog and its two buttons, the notification permission
 * request, and the splash view model surviving recreation. Each test that needs the server calls
 * startServer first with the minimum version to write into server.json, and tearDown stops
 * whatever server the field still holds. Expected values are read back from the running server
 * over HTTP, so the assertions follow whatever data the folder holds.
 */
package com.milafen.startup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;
import com.milafen.features.news.category.CategoryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.model.ArticleOrigin;
import injection.SplashViewModel;
import model.MainMenuItem;
import newsserver.NewsServer;
import start.AppRun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static start.AppRun.assertShownInOrder;
import static start.AppRun.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start as a user meets it: the launcher activity of the manifest, against the
 * stand-in news server on the port of the app's comm_port setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class AppStartTest {
    /**
     * JUnit gives each test a new folder and deletes it afterwards, so the server.json edits made
     * in startServer never reach the shared stubs/data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Null until startServer runs; a test that stops the server itself must also reset this to
     * null.
     */
    private NewsServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the server on a copy of stubs/data whose kill-switch minimum version is mvr. */
    private void startServer(int mvr) throws Exception {
        // Every file of stubs/data is copied flat into the new folder, without recursing into
        // subfolders, so only the copy of server.json is edited.
        File data = folder.newFolder();
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        File settings = new File(data, "server.json");
        // Only the mvr property is replaced, and the rest of server.json is written back as
        // parsed; the kill-switch tests pass 2 and expect the dialog, while most others pass 1 and
        // expect to get in.
        JsonObject json = JsonParser.parseString(Files.readString(settings.toPath())).getAsJsonObject();
        json.addProperty("mvr", mvr);
        Files.writeString(settings.toPath(), json.toString());
        // The port is parsed from the app's own comm_port string, so the server listens where the
        // app will connect; a non-numeric value fails here with NumberFormatException.
        server = NewsServer.start(Integer.parseInt(app.getString(R.string.comm_port)), data);
    }

    @After
    public void tearDown() {
        // The test without a server never sets the field, and the fresh-menu test clears it after
        // stopping the server.
        if (server != null) {
            server.stop();
        }
    }

    /** A JSON answer of the server, read with the app's credentials. */
    private JsonObject serverAnswer(String path) throws Exception {
        return AppRun.serverAnswer(server, path);
    }

    /**
     * Keeps the order of the array; an element without a "title" member fails with a
     * NullPointerException.
     */
    private static List<String> titles(JsonArray items) {
        List<String> out = new ArrayList<>();
        for (JsonElement item : items) {
            out.add(item.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }



    @Test
    public void startEndsOnHomeWithServerMenuAndHomeArticlesInOrder() throws Exception {
        startServer(1);
        // Returns only after 2000 ms in which no activity has started and the shown texts have not
        // changed.
        AppRun run = AppRun.launch(2000);

        assertTrue(run.current() instanceof CategoryActivity);
        // The splash, then one home screen: the finished splash starts nothing more
        assertEquals(2, run.started.size());
        List<String> shown = AppRun.texts(run.screen());
        // Each expected title is searched for only after the previous match, so other texts may
        // sit between them; for example, [A, B] passes against [X, A, Y, B] but [B, A] does not.
        assertShownInOrder(titles(serverAnswer("/general").getAsJsonArray("menu")), shown);
        JsonObject home = serverAnswer("/landing?id=0&page=0");
        // The header shows the first featured article, the list the others in order.
        List<String> articles = new ArrayList<>(titles(home.getAsJsonArray("featured")).subList(0, 1));
        articles.addAll(titles(home.getAsJsonArray("items")));
        assertShownInOrder(articles, shown);
    }

    @Test
    public void homeRowsShowImagesLoadedThroughTheAppsOkHttpLoader() throws Exception {
        startServer(1);
        AppRun run = AppRun.launch(2000);

        // The URL only selects loaders by model type and is never fetched; index 0 is the loader
        // Glide tries first.
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(app).getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/x.png"));
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
        List<View> photos = new ArrayList<>();
        collectById(run.screen(), R.id.imgArticlePhoto, photos);
        // Without this check, the loop below would pass on a screen that has no photo rows at all.
        assertTrue(!photos.isEmpty());
        for (View photo : photos) {
            // Every photo view must hold a bitmap by the time the run is quiet.
            assertTrue(((ImageView) photo).getDrawable() instanceof BitmapDrawable);
        }
    }

    /**
     * Walks depth first and adds a view before its children, so out follows the order of the
     * layout; view itself is included when its id matches.
     */
    private static void collectById(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectById(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void menuTreeIsStoredFlatEachItemBeforeItsSubmenu() throws Exception {
        startServer(1);
        AppRun.launch(2000);

        // Opens the same "sd-database" file that the app wrote; main-thread queries are allowed
        // because the test itself runs on the main thread.
        SdDatabase database = Room.databaseBuilder(app, SdDatabase.class, "sd-database").allowMainThreadQueries().build();
        List<MainMenuItem> stored = database.mainMenuDao().getAllMenuItems();
        List<String> expected = new ArrayList<>();
        List<Integer> topOrder = new ArrayList<>();
        // Builds each expected entry as "tid under parent", with top items under -1; for example,
        // top item 5 with submenu item 8 gives "5 under -1" and "8 under 5".
        for (JsonElement top : serverAnswer("/general").getAsJsonArray("menu")) {
            JsonObject item = top.getAsJsonObject();
            topOrder.add(item.get("tid").getAsInt());
            expected.add(item.get("tid").getAsInt() + " under -1");
            if (item.has("submenu")) {
                for (JsonElement sub : item.getAsJsonArray("submenu")) {
                    expected.add(sub.getAsJsonObject().get("tid").getAsInt() + " under " + item.get("tid").getAsInt());
                }
            }
        }
        List<String> flat = new ArrayList<>();
        for (MainMenuItem item : stored) {
            flat.add(item.getTid() + " under " + item.getParentTid());
        }
        // Compares contents in both directions, ignoring the order of the stored list.
        assertTrue(flat.containsAll(expected) && expected.containsAll(flat));
        List<Integer> storedTop = new ArrayList<>();
        for (MainMenuItem item : database.mainMenuDao().getMenuItemsByParentTid(-1)) {
            storedTop.add(item.getTid());
        }
        // Only the order of the top level is checked, and it must equal the server's order.
        assertEquals(topOrder, storedTop);
        database.close();
        // The reader's style: the css of the general data
        assertEquals(serverAnswer("/general").get("css").getAsString(), ArticleOrigin.load(app).getTemplate());
    }

    @Test
    public void freshMenuLetsTheSplashInWithoutServer() throws Exception {
        startServer(1);
        AppRun.launch(2000);
        // The first launch has stored the menu, so the second launch must reach the home screen
        // from stored data alone and show no connection toast.
        server.stop();
        server = null;

        AppRun again = AppRun.launch(2000);
        assertTrue(again.current() instanceof CategoryActivity);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void killSwitchUpdateOpensStorePageAndCloses() throws Exception {
        // A minimum of 2 is above the installed version, as the dialog asserted below shows.
        startServer(2);
        AppRun run = AppRun.launch(2000);

        assertNotNull(AppRun.dialog());
        assertTrue(AppRun.texts(run.screen()).contains(app.getString(R.string.kill_switch_warning)));
        // withText returns null when no view shows the label, so this line then fails with a
        // NullPointerException.
        withText(run.screen(), app.getString(R.string.download_from_play_store)).performClick();
        run.runUntilQuiet(500);

        // outside holds only intents without a component; the store intent must be the first of
        // them.
        Intent store = run.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // No current activity means every started activity is finishing, so the app has closed.
        assertNull(run.current());
    }

    @Test
    public void killSwitchCancelOnlyCloses() throws Exception {
        startServer(2);
        AppRun run = AppRun.launch(2000);

        withText(run.screen(), app.getString(R.string.dlg_cancel)).performClick();
        run.runUntilQuiet(500);

        assertTrue(run.outside.isEmpty());
        assertNull(run.current());
    }

    @Test
    public void homeAsksForNotificationPermissionWhenNotificationsAreOff() throws Exception {
        startServer(1);
        // Notifications are turned off before launch, so the home screen already sees them off
        // when it is created.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AppRun run = AppRun.launch(2000);

        assertTrue(run.current() instanceof CategoryActivity);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, shadowOf(run.current()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void installedVersionAtTheMinimumIsLetIn() throws Exception {
        // Uses the installed versionCode itself as the minimum, so a version equal to the minimum
        // must get in.
        startServer(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        AppRun run = AppRun.launch(2000);

        assertNull(AppRun.dialog());
        assertTrue(run.current() instanceof CategoryActivity);
    }

    @Test
    public void withoutServerSplashShowsConnectionErrorAndCloses() throws Exception {
        AppRun run = AppRun.launch(2000);

        assertEquals(app.getString(R.string.error_comm_connection), ShadowToast.getTextOfLatestToast());
        assertNull(run.current());
        // Only the splash started, and no home screen followed the failed check.
        assertEquals(1, run.started.size());
    }

    @Test
    public void splashKeepsItsCheckAcrossRecreation() throws Exception {
        startServer(1);
        // Built directly rather than through AppRun.launch so that this controller can be
        // recreated; setup runs through resume, and the pause holds the splash back until after
        // the recreation.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause();
        SplashViewModel model = ViewModelProviders.of(controller.get()).get(SplashViewModel.class);
        // A fresh AppRun used to drive the looper; its started list stays empty until the splash
        // is added below.
        AppRun run = new AppRun();
        // At most 100 rounds of 100 ms of quiet are allowed for the check to finish.
        for (int i = 0; i < 100 && !model.isReady(); i++) {
            run.runUntilQuiet(100);
        }
        assertTrue(model.isReady());

        Activity before = controller.get();
        controller.recreate();
        assertTrue(before != controller.get());
        SplashViewModel after = ViewModelProviders.of(controller.get()).get(SplashViewModel.class);
        // The recreated splash gets the same view model instance, so its finished check carries
        // over without running again.
        assertSame(model, after);
        assertTrue(after.isReady());

        controller.resume();
        // Registering the splash lets runUntilQuiet treat it as current and start the home screen
        // it launches.
        run.started.add(controller.get());
        run.runUntilQuiet(2000);
        assertTrue(run.current() instanceof CategoryActivity);
    }
}
