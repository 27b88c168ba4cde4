/*
 * Robolectric tests for SingleArticleActivity that reuse HomeScreenTest's static server,
 * serverAnswer and row, and its tearDown, which stops that server after each test. An article is
 * reached either from the home list through openFromHome or by starting an intent directly through
 * open, which creates the providers and a fresh AppRun. Helpers find the page the ViewPager shows
 * by comparing child left edges with its scroll offset, and drive the pager with synthetic touch
 * events. They call the WebView's clients directly, as the platform would, and read bookmarks by
 * opening the Room database separately.
 */
package com.milafen.features.news.single;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;
import com.milafen.features.news.category.CategoryActivity;
import com.milafen.features.news.category.HomeScreenTest;
import com.milafen.features.webview.BrowserActivity;
import com.talbero.klar_app.activities.ActivityOptionList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import app.factory.ModelFactory;
import app.model.ArticleOrigin;
import app.utils.AppUtils;
import model.ArticleStamp;
import start.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
    /**
     * The article with nid 103 carries this title, which the bookmark and notification tests rely
     * on.
     */
    private static final String TITLE_OF_103 = "Novi most za pešake otvoren za prolaz";

    @After
    public void tearDown() {
        // A throwaway instance serves only to stop the static server that
        // HomeScreenTest.startServer set.
        new HomeScreenTest().tearDown();
    }

    private AppRun open(Intent intent) throws Exception {
        // Providers are created before the first activity starts, as
        // recreationKeepsTheCategoryAndTheSearch also does.
        AppRun.createProviders();
        AppRun run = new AppRun();
        run.start(intent);
        run.runUntilQuiet(2000);
        return run;
    }

    /** The app's own server, as its links begin. */
    private String site() {
        return app.getString(R.string.comm_scheme) + "://" + app.getString(R.string.comm_host) + ":" + app.getString(R.string.comm_port) + "/";
    }

    private AppRun openLink(String path) throws Exception {
        // An explicit ACTION_VIEW intent to the reader carries the link as data, as an outside app
        // opening the link would.
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(site() + path), app, SingleArticleActivity.class));
    }

    @Test
    public void deepLinksOpenTheirArticleHomeOrTheBrowser() throws Exception {
        HomeScreenTest.startServer(new File("stubs/data"));

        // A node/ path with a nid opens that article in the reader.
        AppRun byNode = openLink("node/106");
        assertTrue(byNode.current() instanceof SingleArticleActivity);
        assertTrue(AppRun.texts(byNode.screen()).contains("Preokret u finišu: domaćini slavili sa 3:2"));

        // A path that is not a node/ path is still expected to resolve to its article.
        AppRun byUrl = openLink("sport/golman-ugovor");
        assertTrue(AppRun.texts(byUrl.screen()).contains("Mladi golman potpisao prvi profesionalni ugovor"));

        // The bare site link leads home instead of to an article.
        assertTrue(openLink("").current() instanceof CategoryActivity);

        AppRun unknown = openLink("nepostoji/clanak");
        assertTrue(unknown.current() instanceof BrowserActivity);
        // started.get(0) is the reader the link first opened. An unknown path must be passed to
        // the browser unchanged, as its url extra.
        assertEquals(unknown.started.get(0).getIntent().getDataString(), unknown.current().getIntent().getStringExtra("url"));
    }

    /** Starts the app, taps the home list's row with the title and runs until the reader rests. */
    private static AppRun openFromHome(String title) throws Exception {
        HomeScreenTest.startServer(new File("stubs/data"));
        AppRun run = AppRun.launch(2000);
        HomeScreenTest.row(run, title).performClick();
        run.runUntilQuiet(1000);
        // Checked here, so every caller begins with the reader current.
        assertTrue(run.current() instanceof SingleArticleActivity);
        return run;
    }

    /** The page the reader's pager shows: the one where it has scrolled to. */
    private static View shownPage(AppRun run) {
        ViewPager pager = run.current().findViewById(R.id.vArticleViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays its pages side by side and scrolls itself, so the shown page is the
            // child whose left edge equals scrollX. Example: with no page margin, pages at 0, 720
            // and 1440 px and scrollX 720 give the second child. If no child lines up, for example
            // mid-scroll, the result is null and shownTitle throws.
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
        // Every event shares the down time and y = 500, and has metaState 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves 20 ms apart, placed linearly between the two x values. From 300 to 20,
            // step 5 lands at 300 + (20 - 300) * 5 / 10 = 160.
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, 500, 0));
        }
        // The up comes 20 ms after the last move, at the target x, so the pager sees a fast drag
        // and settles on the neighbouring page.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, toX, 500, 0));
        run.runUntilQuiet(1000);
        // The scroll a drawn frame would finish
        pager.computeScroll();
    }

    @Test
    public void swipesShowTheNextAndThePreviousArticleOfTheList() throws Exception {
        AppRun run = openFromHome(TITLE_OF_103);
        JsonObject landing = HomeScreenTest.serverAnswer("/landing?id=0&page=0");
        JsonArray items = landing.getAsJsonArray("items");
        JsonArray featured = landing.getAsJsonArray("featured");
        assertEquals(TITLE_OF_103, shownTitle(run));

        // Dragging right to left moves forward. items[0] is the opened article, so the next page
        // must be items[1], and the activity title follows its category name.
        swipe(run, 300, 20);
        JsonObject next = items.get(1).getAsJsonObject();
        assertEquals(next.get("title").getAsString(), shownTitle(run));
        assertEquals(next.getAsJsonObject("category").get("name").getAsString(), run.current().getTitle().toString());

        swipe(run, 20, 300);
        // Two steps back pass items[0] and land on the last featured entry, so the reader's
        // sequence puts the featured articles before the items.
        swipe(run, 20, 300);
        assertEquals(featured.get(featured.size() - 1).getAsJsonObject().get("title").getAsString(), shownTitle(run));
    }

    @Test
    public void fontSizeChosenInTheOptionListResizesTheTextAndIsStored() throws Exception {
        AppRun run = openFromHome(TITLE_OF_103);
        // The WebView is fetched once and checked again later, so the font change must update this
        // same view, not a new one.
        WebView body = shownPage(run).findViewById(R.id.wvSite);
        // Zoom 200 is the starting value; the large option must turn it into 300.
        assertEquals(AppUtils.getFontSizeForZoom(app, 200), body.getSettings().getDefaultFontSize());

        run.tap(run.current().findViewById(R.id.action_change_font_size));
        assertTrue(run.current() instanceof ActivityOptionList);
        assertTrue(AppRun.texts(run.screen()).contains(app.getString(R.string.select_font_size)));
        run.tap(AppRun.withText(run.screen(), app.getString(R.string.font_size_large)));

        assertTrue(run.current() instanceof SingleArticleActivity);
        assertEquals(AppUtils.getFontSizeForZoom(app, 300), body.getSettings().getDefaultFontSize());
        assertTrue(AppUtils.getFontSizeForZoom(app, 300) > AppUtils.getFontSizeForZoom(app, 200));
        // The chosen zoom is persisted in ArticleOrigin, not only applied to the view.
        assertEquals(300, ArticleOrigin.load(app).getFontSize());
    }

    @Test
    public void shareSendsTheArticleLinkOrSaysNoAppCanShare() throws Exception {
        AppRun run = openFromHome(TITLE_OF_103);
        JsonObject article = HomeScreenTest.serverAnswer("/landing?id=0&page=0").getAsJsonArray("items").get(0).getAsJsonObject();

        run.tap(run.current().findViewById(R.id.action_share));
        // No app resolves ACTION_SEND yet, so the share action must show the no-app dialog instead
        // of starting anything.
        assertTrue(AppRun.texts(run.screen()).contains(app.getString(R.string.share_app_not_found)));
        run.tap(AppRun.withText(run.screen(), app.getString(R.string.dlg_ok)));

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "other.messenger";
        sharer.activityInfo.name = "other.messenger.ShareActivity";
        // Registers one activity for ACTION_SEND with text/plain, so resolution now finds a
        // sharer.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        run.tap(run.current().findViewById(R.id.action_share));
        assertEquals(1, run.outside.size());
        // The send intent is wrapped in a chooser and sits in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, run.outside.get(0).getAction());
        Intent shared = run.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(article.get("url").getAsString(), shared.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is the title wrapped in double quotes; the text is the article's url field
        // from the landing answer.
        assertEquals("\"" + TITLE_OF_103 + "\"", shared.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private ArticleStamp storedBookmark(long nid) {
        // A separate Room connection to sd-database is closed in finally, so each lookup leaves no
        // open handle. Main-thread queries must be allowed, because Room refuses them by default
        // and the test runs on the main thread.
        SdDatabase database = Room.databaseBuilder(app, SdDatabase.class, "sd-database").allowMainThreadQueries().build();
        try {
            // Null when no row has that nid, which the unbookmark check expects.
            return database.bookmarkDao().findById(nid);
        } finally {
            database.close();
        }
    }

    /** Taps the bookmark in the reader's menu and tells whether its icon then shows it as saved. */
    private boolean tapBookmark(AppRun run) throws Exception {
        Toolbar toolbar = run.current().findViewById(R.id.toolbar);
        // Invokes the item's handler as a menu tap would, without needing a drawn action view.
        toolbar.getMenu().performIdentifierAction(R.id.action_bookmark, 0);
        run.runUntilQuiet(1000);
        // Compares constant states for the same reason as bookmarkIconActive: each getDrawable
        // returns a new object.
        return toolbar.getMenu().findItem(R.id.action_bookmark).getIcon().getConstantState()
                == AppCompatResources.getDrawable(app, R.drawable.ic_bookmark_white_active).getConstantState();
    }

    @Test
    public void bookmarkInTheMenuSavesAndDropsTheArticleByItsNid() throws Exception {
        AppRun run = openFromHome(TITLE_OF_103);

        assertTrue(tapBookmark(run));
        assertEquals(app.getString(R.string.article_bookmarked), ShadowToast.getTextOfLatestToast());
        // The bookmark is stored under the article's nid, 103.
        assertEquals(103, storedBookmark(103).getNid());

        assertFalse(tapBookmark(run));
        assertEquals(app.getString(R.string.article_unbookmarked), ShadowToast.getTextOfLatestToast());
        assertNull(storedBookmark(103));
    }

    /** Hands a tapped link to the page's WebViewClient, as Android's WebView does. */
    private static boolean tapLink(WebView body, String url) {
        // A minimal request for a main-frame GET with a user gesture and no headers.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // True means the client handles the URL itself and the WebView does not load it.
        return shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, request);
    }

    @Test
    public void linksInTheBodyOpenOwnArticlesInTheReaderAndOthersInTheBrowser() throws Exception {
        AppRun run = openFromHome(TITLE_OF_103);
        Activity reader = run.current();
        WebView body = shownPage(run).findViewById(R.id.wvSite);

        assertTrue(tapLink(body, site() + "node/106"));
        run.runUntilQuiet(1000);
        // An own link opens a new reader instance instead of loading it inside the current body.
        assertTrue(run.current() instanceof SingleArticleActivity && run.current() != reader);
        assertTrue(AppRun.texts(run.screen()).contains("Preokret u finišu: domaćini slavili sa 3:2"));
        run.current().onBackPressed();
        run.runUntilQuiet(1000);
        // Back must return to the very same reader instance.
        assertTrue(run.current() == reader);

        String outer = "https://www.example.org/kultura/hor-gimnazije";
        // A link to a foreign host is also claimed, but it goes to the browser with the URL
        // unchanged.
        assertTrue(tapLink(body, outer));
        run.runUntilQuiet(1000);
        assertTrue(run.current() instanceof BrowserActivity);
        assertEquals(outer, run.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void fullscreenVideoTakesTheScreenInLandscapeAndGivesItBack() throws Exception {
        AppRun run = openFromHome(TITLE_OF_103);
        Activity reader = run.current();
        WebChromeClient chrome = shadowOf((WebView) shownPage(run).findViewById(R.id.wvSite)).getWebChromeClient();
        ViewGroup videoContainer = reader.findViewById(R.id.flVideo);
        View video = new View(reader);
        // A one-element array lets the lambda record the callback, since lambdas may only capture
        // effectively final locals.
        boolean[] hidden = {false};

        // The callback stands for the one the WebView passes; the reader must call it when the
        // video is hidden.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(video, videoContainer.getChildAt(0));
        assertEquals(View.VISIBLE, videoContainer.getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.vArticleRoot).getVisibility());
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Showing the video swaps the article for the video container, keeps the screen on and
        // requests landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());

        // Hiding must undo each of those steps and remove the video view from the container.
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(0, videoContainer.getChildCount());
        assertEquals(View.GONE, videoContainer.getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.vArticleRoot).getVisibility());
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
    }

    @Test
    public void backFromTheReaderANotificationOpenedAloneOpensTheWebsite() throws Exception {
        HomeScreenTest.startServer(new File("stubs/data"));
        // The intent of a notification, as SendNotificationJob builds it
        AppRun run = open(SingleArticleActivity.createIntent(app, ModelFactory.notificationEntity(103), null, true));
        assertTrue(AppRun.texts(run.screen()).contains(TITLE_OF_103));

        run.current().onBackPressed();
        run.runUntilQuiet(1000);
        // Back sends exactly one ACTION_VIEW intent out of the app.
        assertEquals(1, run.outside.size());
        assertEquals(Intent.ACTION_VIEW, run.outside.get(0).getAction());
        // The data string lacks the trailing slash, so adding one must give site().
        assertEquals(site(), run.outside.get(0).getDataString() + "/");
        // The reader is still reported current after the intent goes out.
        assertTrue(run.current() instanceof SingleArticleActivity);
    }
}
