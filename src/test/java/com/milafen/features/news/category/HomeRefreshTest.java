/*
 * Checks the home list's pull to refresh and its periodic refresh. setUp copies stubs/data into a
 * temporary folder and starts the server through HomeScreenTest on that copy, so edits never reach
 * stubs/data; it also turns on real draw traversals, which tearDown turns off again after stopping
 * the server. A test launches the app, adds an article, restarts the server, and then either drags
 * the list by hand-built touch events or advances the main looper's clock before looking for the
 * new title.
 */
package com.milafen.features.news.category;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.headsgreen.srbijadanas.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

import start.AppRun;

import static com.milafen.features.news.category.HomeScreenTest.shownTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's pull to refresh and auto refresh against the stand-in news server, which reads
 * its data when it starts: a test adds an article to a copy of the data and restarts the server.
 * Windows are drawn for real, because the pull's spinner calls its listener when its animation ends,
 * and a view animation ends only in a drawn frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeRefreshTest {
    /**
     * A folder that is removed after each test; it holds the copy the server reads.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private File data;

    @Before
    public void setUp() throws Exception {
        ShadowView.setUseRealDrawTraversals(true);
        data = folder.newFolder("data");
        // Copies each entry of stubs/data under the same name.
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        HomeScreenTest.startServer(data);
    }

    @After
    public void tearDown() {
        HomeScreenTest.stopServer();
        // The setting is static, so it is turned off again to keep it from carrying into later
        // tests.
        ShadowView.setUseRealDrawTraversals(false);
    }

    /** Restarts the server with one more regular article, newer than all others. */
    private void addNewestArticle(String title) throws Exception {
        File file = new File(data, "articles.json");
        JsonObject all = JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
        JsonArray articles = all.getAsJsonArray("articles");
        // The second article serves as the template for the new one's fields. It gets nid 200 plus
        // the article count, and a created time that many days past the fixed base: with 5
        // articles, nid 205 and five days later.
        JsonObject article = articles.get(1).getAsJsonObject().deepCopy();
        article.addProperty("nid", 200 + articles.size());
        article.addProperty("created", LocalDateTime.parse("2025-06-01T09:00").plusDays(articles.size()).toString());
        article.addProperty("title", title);
        articles.add(article);
        // The whole object is written back, and the server is then restarted so that it reads the
        // new data.
        Files.writeString(file.toPath(), all.toString());
        HomeScreenTest.stopServer();
        HomeScreenTest.startServer(data);
    }

    /** A finger dragged down the list from its top. */
    private static void pull(AppRun run) throws Exception {
        View layout = run.current().findViewById(R.id.srNews);
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // All events share the down time. A down at y 10, ten moves of 50 px spaced 10 ms apart,
        // and an up at y 510 make a 500 px drag from the top of the list.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, 10 + step * 50, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, 510, 0));
        run.runUntilQuiet(1500);
    }

    /** Lets the auto refresh period of 5 minutes pass. */
    private static void waitForAutoRefresh(AppRun run) throws Exception {
        // Advancing the main looper's clock by five minutes runs every delayed task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        run.runUntilQuiet(1500);
    }

    private static void scrollTo(AppRun run, int position) throws Exception {
        ((RecyclerView) run.current().findViewById(R.id.rvNewsList)).scrollToPosition(position);
        run.runUntilQuiet(1000);
    }

    @Test
    public void pullShowsTheNewestArticlesAndStopsTheSpinner() throws Exception {
        AppRun run = AppRun.launch(2000);
        addNewestArticle("Vest stigla pre povlačenja");

        pull(run);
        assertTrue(shownTitles(run).contains("Vest stigla pre povlačenja"));
        assertFalse(((SwipeRefreshLayout) run.current().findViewById(R.id.srNews)).isRefreshing());
    }

    @Test
    public void pullWithTheServerDownKeepsTheShownArticles() throws Exception {
        AppRun run = AppRun.launch(2000);
        List<String> shown = shownTitles(run);
        HomeScreenTest.stopServer();

        pull(run);
        assertFalse(shown.isEmpty());
        // A failed pull leaves the list exactly as it was, and the emptiness check keeps that
        // comparison from passing trivially.
        assertEquals(shown, shownTitles(run));
    }

    @Test
    public void autoRefreshWaitsAnotherPeriodAwayFromTheTopAndReloadsAtTheTop() throws Exception {
        AppRun run = AppRun.launch(2000);
        addNewestArticle("Vest stigla tokom čitanja");
        RecyclerView list = run.current().findViewById(R.id.rvNewsList);

        // With the list at its last row one period passes, and scrolling back to the top does not
        // bring in the new title by itself.
        scrollTo(run, list.getAdapter().getItemCount() - 1);
        waitForAutoRefresh(run);
        scrollTo(run, 0);
        assertFalse(shownTitles(run).contains("Vest stigla tokom čitanja"));

        // Only the next period, which passes with the list at the top, loads the new article.
        waitForAutoRefresh(run);
        assertTrue(shownTitles(run).contains("Vest stigla tokom čitanja"));
    }
}
