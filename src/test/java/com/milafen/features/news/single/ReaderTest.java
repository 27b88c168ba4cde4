package com.milafen.features.news.single;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.headsgreen.srbijadanas.R;
import com.milafen.features.news.category.CategoryActivity;
import com.milafen.features.news.category.HomeScreenTest;
import com.milafen.features.webview.BrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import start.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article reader against the stand-in news server: opened from the home list, its pages,
 * menu and links; and opened alone by a link from outside.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ReaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        new HomeScreenTest().tearDown();
    }

    private AppRun open(Intent intent) throws Exception {
        AppRun.createProviders();
        AppRun run = new AppRun();
        run.start(intent);
        run.runUntilQuiet(2000);
        return run;
    }

    private AppRun openLink(String path) throws Exception {
        String site = app.getString(R.string.comm_scheme) + "://" + app.getString(R.string.comm_host) + ":" + app.getString(R.string.comm_port) + "/";
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(site + path), app, SingleArticleActivity.class));
    }

    @Test
    public void deepLinksOpenTheirArticleHomeOrTheBrowser() throws Exception {
        HomeScreenTest.startServer(new File("stubs/data"));

        AppRun byNode = openLink("node/106");
        assertTrue(byNode.current() instanceof SingleArticleActivity);
        assertTrue(AppRun.texts(byNode.screen()).contains("Preokret u finišu: domaćini slavili sa 3:2"));

        AppRun byUrl = openLink("sport/golman-ugovor");
        assertTrue(AppRun.texts(byUrl.screen()).contains("Mladi golman potpisao prvi profesionalni ugovor"));

        assertTrue(openLink("").current() instanceof CategoryActivity);

        AppRun unknown = openLink("nepostoji/clanak");
        assertTrue(unknown.current() instanceof BrowserActivity);
        assertEquals(unknown.started.get(0).getIntent().getDataString(), unknown.current().getIntent().getStringExtra("url"));
    }

    /** Starts the app, taps the home list's row with the title and runs until the reader rests. */
    private static AppRun openFromHome(String title) throws Exception {
        HomeScreenTest.startServer(new File("stubs/data"));
        AppRun run = AppRun.launch(2000);
        HomeScreenTest.row(run, title).performClick();
        run.runUntilQuiet(1000);
        assertTrue(run.current() instanceof SingleArticleActivity);
        return run;
    }

    /** The page the reader's pager shows: the one where it has scrolled to. */
    private static View shownPage(AppRun run) {
        ViewPager pager = run.current().findViewById(R.id.vArticleViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static String shownTitle(AppRun run) {
        return ((TextView) shownPage(run).findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Drags a finger across the pager from one x to another, as a swipe does. */
    private static void swipe(AppRun run, float fromX, float toX) throws Exception {
        ViewPager pager = run.current().findViewById(R.id.vArticleViewPager);
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        for (int step = 1; step <= 10; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, 500, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, toX, 500, 0));
        run.runUntilQuiet(1000);
        // The scroll a drawn frame would finish
        pager.computeScroll();
    }

    @Test
    public void swipesShowTheNextAndThePreviousArticleOfTheList() throws Exception {
        AppRun run = openFromHome("Novi most za pešake otvoren za prolaz");
        JsonObject landing = HomeScreenTest.serverAnswer("/landing?id=0&page=0");
        JsonArray items = landing.getAsJsonArray("items");
        JsonArray featured = landing.getAsJsonArray("featured");
        assertEquals("Novi most za pešake otvoren za prolaz", shownTitle(run));

        swipe(run, 300, 20);
        JsonObject next = items.get(1).getAsJsonObject();
        assertEquals(next.get("title").getAsString(), shownTitle(run));
        assertEquals(next.getAsJsonObject("category").get("name").getAsString(), run.current().getTitle().toString());

        swipe(run, 20, 300);
        swipe(run, 20, 300);
        assertEquals(featured.get(featured.size() - 1).getAsJsonObject().get("title").getAsString(), shownTitle(run));
    }
}
