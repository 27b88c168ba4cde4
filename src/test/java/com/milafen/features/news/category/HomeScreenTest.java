/*
 * Robolectric tests that start a local NewsServer on the port from the app's comm_port string,
 * launch the app through AppRun and compare what the news list draws with the JSON the same server
 * answers. The server is kept in a static field so that ReaderTest can reuse startServer,
 * serverAnswer and row, and tearDown stops whatever server is running after each test. The
 * expected lists come from listed, which rebuilds the list's order from raw landing answers. The
 * actual lists come from shownTitles, which walks the visible view tree for title views. Helpers
 * such as row, searchBox and search always look views up in the activity AppRun currently reports,
 * so they keep working after navigation or recreation.
 */
package com.milafen.features.news.category;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.headsgreen.srbijadanas.R;
import com.milafen.features.news.single.SingleArticleActivity;
import com.milafen.features.webview.BrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;
import start.AppRun;

import static org.junit.Assert.assertEquals;
import static start.AppRun.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as a user meets it after the start, against the stand-in news server: categories,
 * paging, search, bookmarks, recreation, the sticky ad and which articles open where.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeScreenTest {
    /**
     * Holds the one running server for this class and for ReaderTest and PushTest callers of the
     * static helpers; it is null while none runs.
     */
    private static NewsServer server;
    private static final Application app = RuntimeEnvironment.getApplication();

    /** Starts the server on the app's port with the data folder. */
    public static void startServer(File data) throws Exception {
        // The port is parsed from the comm_port string resource, so the app's own requests reach
        // this server; a resource that is not a number makes parseInt throw NumberFormatException
        // before any server starts.
        server = NewsServer.start(Integer.parseInt(app.getString(R.string.comm_port)), data);
    }

    @After
    public void tearDown() {
        // Runs after every test, so the next test's startServer begins with no server held in the
        // static field.
        stopServer();
    }

    public static void stopServer() {
        // The null check makes a second call, or a call in a test that never started a server, do
        // nothing; clearing the field records that none runs.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** A JSON answer of the server, read with the app's credentials. */
    public static JsonObject serverAnswer(String path) throws Exception {
        // Requires a prior startServer, since it reads whichever server the static field holds.
        return AppRun.serverAnswer(server, path);
    }

    /** The titles of landing pages as the list shows them: the header's first featured, then the items. */
    private static List<String> listed(JsonObject... pages) {
        List<String> out = new ArrayList<>();
        // Only the first element of the first page's featured array is taken, because the list
        // shows one header title; an empty featured array adds nothing. Example: featured [A, B],
        // page 0 items [C, D] and page 1 items [E] give [A, C, D, E].
        for (JsonElement featured : pages[0].getAsJsonArray("featured")) {
            out.add(featured.getAsJsonObject().get("title").getAsString());
            break;
        }
        // Later pages add only their items, in the order the pages were passed.
        for (JsonObject page : pages) {
            for (JsonElement item : page.getAsJsonArray("items")) {
                out.add(item.getAsJsonObject().get("title").getAsString());
            }
        }
        return out;
    }

    /** The article titles the news list shows, in order. */
    static List<String> shownTitles(AppRun run) {
        List<String> out = new ArrayList<>();
        // RecyclerView has child views only for the rows it has laid out, so the tall h3000dp
        // qualifier decides how many rows this walk can reach.
        collectTitles(run.current().findViewById(R.id.lNewsList), out);
        return out;
    }

    private static void collectTitles(View view, List<String> out) {
        // A view that is not VISIBLE cuts off its whole subtree, so titles inside hidden or gone
        // containers are never counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A matching title view is still descended into when it is a ViewGroup, so the order is
        // depth-first, parent before children.
        if (view.getId() == R.id.tvTitle) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }


    /** The list row that shows the text. */
    public static View row(AppRun run, String text) {
        // Climbs from the view that shows the text until its parent is the RecyclerView, which
        // gives the row's item view. Text outside any RecyclerView ends in an exception, not a
        // result.
        View view = withText(run.screen(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean bookmarkIconActive(AppRun run, String title) {
        ImageView icon = row(run, title).findViewById(R.id.imgBtnBookmark);
        // getDrawable returns a new Drawable each time, but drawables from the same resource share
        // one ConstantState. Comparing those references therefore tells the active icon from any
        // other.
        return icon.getDrawable().getConstantState() == AppCompatResources.getDrawable(app, R.drawable.ic_bookmark_active).getConstantState();
    }

    private static EditText searchBox(AppRun run) {
        // Looked up again on each call, so after a recreation it returns the new activity's box.
        return run.current().findViewById(R.id.etSearch);
    }

    private static void search(AppRun run, String text) throws Exception {
        searchBox(run).setText(text);
        // setText alone does not search; sending IME_ACTION_SEARCH acts as the keyboard's search
        // key would.
        searchBox(run).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the request and the list update finish before callers read the titles.
        run.runUntilQuiet(1000);
    }

    @Test
    public void stripDrawerAndLogoShowTheirCategories() throws Exception {
        startServer(new File("stubs/data"));
        AppRun run = AppRun.launch(2000);

        run.tap(withText(run.current().findViewById(R.id.rvMainMenu), "Sport"));
        // The strip tap must both load landing id 2 and mark that strip entry selected.
        assertEquals(listed(serverAnswer("/landing?id=2&page=0")), shownTitles(run));
        assertTrue(withText(run.current().findViewById(R.id.rvMainMenu), "Sport").isSelected());

        run.tap(run.current().findViewById(R.id.imgBtnHamburgerMenu));
        View drawer = run.current().findViewById(R.id.rvNavigationMenuItems);
        // Two getParent steps lead from the label to the drawer item that holds the expand arrow,
        // so this depends on how the item layout is nested.
        View sport = (View) withText(drawer, "Sport").getParent().getParent();
        run.tap(sport.findViewById(R.id.imgBtnArrowDown));
        // The sub-entry can only be tapped after the arrow has expanded the Sport item; it is
        // expected to load landing id 22.
        run.tap(withText(drawer, "Košarka"));
        assertEquals(listed(serverAnswer("/landing?id=22&page=0")), shownTitles(run));

        run.tap(run.current().findViewById(R.id.imgAppLogo));
        List<String> home = listed(serverAnswer("/landing?id=0&page=0"));
        // Only a prefix of the shown list is compared, since the home list may already hold more
        // than page 0 (see pagingShowsEveryPageInOrder).
        assertEquals(home, shownTitles(run).subList(0, home.size()));
    }

    /** The drawer slides open in drawn frames, so windows are drawn for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openingTheDrawerHidesTheKeyboard() throws Exception {
        startServer(new File("stubs/data"));
        // This is a static Robolectric switch, so the finally block must reset it or it would leak
        // into later tests in the same run.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            AppRun run = AppRun.launch(2000);
            run.tap(run.current().findViewById(R.id.imgBtnSearch));
            InputMethodManager keyboard = app.getSystemService(InputMethodManager.class);
            searchBox(run).requestFocus();
            // The activity's focus, which Robolectric learns only from the test
            shadowOf(run.current()).setCurrentFocus(searchBox(run));
            keyboard.showSoftInput(searchBox(run), 0);
            assertTrue(shadowOf(keyboard).isSoftInputVisible());

            run.tap(run.current().findViewById(R.id.imgBtnHamburgerMenu));
            // The only action between the two checks is the hamburger tap, so the tap itself must
            // hide the keyboard.
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    @Test
    public void pagingShowsEveryPageInOrder() throws Exception {
        startServer(new File("stubs/data"));
        AppRun run = AppRun.launch(2000);

        List<JsonObject> pages = new ArrayList<>();
        // Fetches pages 0, 1, 2 and so on until one has an empty items array; that empty page is
        // kept too. The isEmpty test lets the first round run before page - 1 exists. Example:
        // pages 0 to 2 have items and page 3 is empty, so four answers are fetched.
        for (int page = 0; pages.isEmpty() || pages.get(page - 1).getAsJsonArray("items").size() > 0; page++) {
            pages.add(serverAnswer("/landing?id=0&page=" + page));
        }
        // The last fetched page is always empty, so a size above 2 means at least two pages with
        // items. Paging is therefore really exercised.
        assertTrue(pages.size() > 2);
        // After launch alone, with no scrolling by the test, the list must hold every page in
        // order.
        assertEquals(listed(pages.toArray(new JsonObject[0])), shownTitles(run));
    }

    @Test
    public void searchShowsFoundArticlesAndATagWithoutMatchesSaysSo() throws Exception {
        startServer(new File("stubs/data"));
        AppRun run = AppRun.launch(2000);

        run.tap(run.current().findViewById(R.id.imgBtnSearch));
        assertEquals(View.VISIBLE, searchBox(run).getVisibility());
        search(run, "most");
        assertEquals(listed(serverAnswer("/search?text=most&page=0")), shownTitles(run));
        // This guards against the equality above passing on two empty lists.
        assertFalse(shownTitles(run).isEmpty());

        run.tap(run.current().findViewById(R.id.imgAppLogo));
        View header = withText(run.screen(), "Gradsko veće usvojilo plan obnove ulica");
        // The category label sits in the same parent as the header title it belongs to.
        run.tap(((View) header.getParent()).findViewById(R.id.tvCategory));
        // URLEncoder encodes the text as a form value, matching how the query string is expected
        // to be built.
        assertEquals(listed(serverAnswer("/search?text=" + URLEncoder.encode("Vesti", "UTF-8") + "&page=0")), shownTitles(run));
        // For this text, the expected empty result must also be reported by the no_search_results
        // toast.
        assertEquals(app.getString(R.string.no_search_results), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarksFromTheListAreListedAndDeleted() throws Exception {
        startServer(new File("stubs/data"));
        AppRun run = AppRun.launch(2000);
        String kept = "Novi most za pešake otvoren za prolaz";
        String dropped = "Sednica skupštine opštine zakazana za sredu";

        // Each bookmark button toggles its row: the first tap saves and the second removes, with a
        // matching toast each time.
        run.tap(row(run, kept).findViewById(R.id.imgBtnBookmark));
        assertEquals(app.getString(R.string.article_bookmarked), ShadowToast.getTextOfLatestToast());
        run.tap(row(run, dropped).findViewById(R.id.imgBtnBookmark));
        // Both are active at once, so saving one article does not clear another.
        assertTrue(bookmarkIconActive(run, kept) && bookmarkIconActive(run, dropped));
        run.tap(row(run, dropped).findViewById(R.id.imgBtnBookmark));
        assertEquals(app.getString(R.string.article_unbookmarked), ShadowToast.getTextOfLatestToast());
        assertFalse(bookmarkIconActive(run, dropped));

        run.tap(withText(run.current().findViewById(R.id.rvMainMenu), "Sačuvano"));
        // The dropped article was saved and then removed, so the saved list must show the kept one
        // alone.
        assertEquals(List.of(kept), shownTitles(run));
        View deleteAll = withText(run.screen(), app.getString(R.string.delete_saved));
        run.tap(deleteAll);
        assertEquals(app.getString(R.string.bookmarks_deleted), ShadowToast.getTextOfLatestToast());
        // With every saved article deleted, no visible title remains.
        assertEquals(List.of(), shownTitles(run));
    }

    @Test
    public void recreationKeepsTheCategoryAndTheSearch() throws Exception {
        startServer(new File("stubs/data"));
        AppRun.createProviders();
        // The activity is built by hand, not through AppRun.launch, to keep the ActivityController
        // that recreate needs.
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        AppRun run = new AppRun();
        // This AppRun is filled by hand. Every new instance from controller.get() is added to
        // started, so the helpers reach the current activity.
        run.started.add(controller.get());
        run.runUntilQuiet(1500);

        run.tap(withText(run.current().findViewById(R.id.rvMainMenu), "Sport"));
        List<String> sport = shownTitles(run);
        // recreate destroys the activity and builds a new instance from its saved state; the
        // category selection must survive that.
        controller.recreate();
        run.started.add(controller.get());
        run.runUntilQuiet(1500);
        assertEquals(sport, shownTitles(run));
        assertTrue(withText(run.current().findViewById(R.id.rvMainMenu), "Sport").isSelected());

        run.tap(run.current().findViewById(R.id.imgBtnSearch));
        search(run, "most");
        List<String> found = shownTitles(run);
        // A second recreation, this time with the search open, must keep the found list, the
        // visible box and its text.
        controller.recreate();
        run.started.add(controller.get());
        run.runUntilQuiet(1500);
        assertEquals(found, shownTitles(run));
        assertEquals(View.VISIBLE, searchBox(run).getVisibility());
        assertEquals("most", searchBox(run).getText().toString());
    }

    @Test
    public void stickyAdClosesWithItsButton() throws Exception {
        startServer(new File("stubs/data"));
        AppRun run = AppRun.launch(2000);
        View sticky = run.current().findViewById(R.id.vStickyAd);
        View close = sticky.findViewById(R.id.adClose);
        assertEquals(View.VISIBLE, sticky.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());

        run.tap(close);
        // The close button alone removes the whole sticky view with GONE, not INVISIBLE.
        assertEquals(View.GONE, sticky.getVisibility());
    }

    @Test
    public void articleOpensInTheReaderAndAnExternalOneInTheBrowser() throws Exception {
        startServer(new File("stubs/data"));
        AppRun run = AppRun.launch(2000);
        JsonArray items = serverAnswer("/landing?id=0&page=0").getAsJsonArray("items");
        JsonObject external = null;
        // Keeps the last item whose external field is non-empty. An item without that member, or
        // no external item at all, ends in a NullPointerException.
        for (JsonElement item : items) {
            if (!item.getAsJsonObject().get("external").getAsString().isEmpty()) {
                external = item.getAsJsonObject();
            }
        }

        run.tap(row(run, "Novi most za pešake otvoren za prolaz"));
        assertTrue(run.current() instanceof SingleArticleActivity);
        assertTrue(AppRun.texts(run.screen()).contains("Novi most za pešake otvoren za prolaz"));
        // The row is looked up again after going back, because the reader replaced the current
        // activity.
        run.current().onBackPressed();
        run.runUntilQuiet(1000);

        run.tap(row(run, external.get("title").getAsString()));
        assertTrue(run.current() instanceof BrowserActivity);
        // The browser receives the item's external value in its url extra, not the article's own
        // link.
        assertEquals(external.get("external").getAsString(), run.current().getIntent().getStringExtra("url"));
    }
}
