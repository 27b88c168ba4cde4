/*
 * Drives the app under Robolectric from launch to its home screen and on into the feature screens:
 * the comments list and form, currency exchange with its option list, the searchable list,
 * weather, zodiac, the in-app browser and the no-connection dialogs. Each test starts a NewsServer
 * on the port named by the app's comm_port resource, so the app reaches it unchanged. Expected
 * texts come from the server's own JSON answers and the app's format strings, not from fixed
 * copies of the data. AppRun holds the running app: current() is the top activity, and
 * runUntilQuiet lets queued work settle after each action.
 */
package com.milafen.features;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;
import com.milafen.features.comments.list.CommentsActivity;
import com.milafen.features.comments.post.LeaveCommentActivity;
import com.milafen.features.currency_exchange.CurrencyExchangeActivity;
import com.milafen.features.news.category.CategoryActivity;
import com.milafen.features.news.single.SingleArticleActivity;
import com.milafen.features.weather_forecast.city.WeatherForecastCityActivity;
import com.milafen.features.weather_forecast.list.WeatherForecastActivity;
import com.milafen.features.webview.BrowserActivity;
import com.milafen.features.zodiac.ZodiacActivity;
import com.talbero.klar_app.activities.ActivityOptionList;
import com.talbero.klar_app.activities.ActivitySearchableList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import model.ArticleHeader;
import newsserver.NewsServer;
import start.AppRun;

import static org.junit.Assert.assertEquals;
import static start.AppRun.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feature screens as a user reaches them from the home screen (its drawer's bottom bar) or from
 * the reader's bottom bar, against the stand-in news server on the port of the app's comm_port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class FeatureScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A title of many words, used to check that the searchable list still matches it when it is
     * typed in full.
     */
    private static final String LONG_TITLE = "Opština Stari grad u Beogradu sa svim mesnim zajednicama";
    private NewsServer server;
    private AppRun run;

    /** Starts the server on stubs/data and the app up to its home screen. */
    private void startAtHome() throws Exception {
        // The server has to listen on the port the unchanged app reads from comm_port, and it
        // starts before the launch so that the home screen's first load finds it.
        server = NewsServer.start(Integer.parseInt(app.getString(R.string.comm_port)), new File("stubs/data"));
        run = AppRun.launch(2000);
        // CategoryActivity must be the screen the app lands on.
        assertTrue(run.current() instanceof CategoryActivity);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** A JSON answer of the server, read with the app's credentials. */
    private JsonObject serverAnswer(String path) throws Exception {
        return AppRun.serverAnswer(server, path);
    }


    /** Clicks the view with the id on the current screen and runs until the app is at rest. */
    private void click(int id) throws Exception {
        // performClick runs the listener at once, and runUntilQuiet then lets any started activity
        // or request finish before the next assertion.
        run.current().findViewById(id).performClick();
        run.runUntilQuiet(1000);
    }

    /** Clicks the row or button that shows the text. */
    private void clickText(String text) throws Exception {
        // Used for rows and buttons that are found by the text they show rather than by an id.
        run.tap(withText(run.screen(), text));
    }

    /**
     * Only sets the text; nothing runs until a later click reads it.
     */
    private void type(int id, String text) {
        ((EditText) run.current().findViewById(id)).setText(text);
    }

    private String textOf(int id) {
        return ((TextView) run.current().findViewById(id)).getText().toString();
    }

    private List<String> shown() {
        return AppRun.texts(run.screen());
    }

    /** Asserts that each expected text is shown, in the given order. */
    private void assertShownInOrder(List<String> expected) {
        AppRun.assertShownInOrder(expected, shown());
    }

    /** Opens the reader on an article of the home list, with the intent the app builds for it. */
    private void openReader(long nid) throws Exception {
        // Reads the header from the app's own Room database, so the article must already be stored
        // there, which happens only after startAtHome. Main-thread queries are allowed because the
        // test runs on the main thread. The database is closed right after the read.
        SdDatabase database = Room.databaseBuilder(app, SdDatabase.class, "sd-database").allowMainThreadQueries().build();
        ArticleHeader header = database.articleHeaderDao().findHeaderByNid(nid);
        database.close();
        run.current().startActivity(SingleArticleActivity.createIntent(run.current(), header, null, false));
        run.runUntilQuiet(1000);
        assertTrue(run.current() instanceof SingleArticleActivity);
    }

    /**
     * Flattens the server's comments for nid into name, created and body triples in the server's
     * order, which is the order the comments screen must show. An article without comments gives
     * an empty list.
     */
    private List<String> commentTexts(long nid) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement item : serverAnswer("/comments?nid=" + nid).getAsJsonArray("items")) {
            JsonObject comment = item.getAsJsonObject();
            out.add(comment.get("name").getAsString());
            out.add(comment.get("created").getAsString());
            out.add(comment.get("comment_body_value").getAsString());
        }
        return out;
    }

    @Test
    public void readerCommentsShowTheArticlesCommentsInOrder() throws Exception {
        startAtHome();
        openReader(101);

        click(R.id.action_comments);

        assertTrue(run.current() instanceof CommentsActivity);
        List<String> expected = commentTexts(101);
        // Six texts mean that article 101 has three comments in the data.
        assertEquals(6, expected.size());
        assertShownInOrder(expected);

        // Another article's comments leave these stored: they show again with the server down.
        openReader(103);
        click(R.id.action_comments);
        // The server is stopped only after 103's comments were fetched, so only the second visit
        // to 101 runs without it.
        server.stop();
        openReader(101);
        click(R.id.action_comments);
        assertShownInOrder(expected);
    }

    @Test
    public void articleWithoutCommentsShowsTheEmptyView() throws Exception {
        startAtHome();
        openReader(103);

        click(R.id.action_comments);

        assertTrue(run.current() instanceof CommentsActivity);
        // An empty answer must show the no_comments text.
        assertTrue(shown().contains(app.getString(R.string.no_comments)));
    }

    @Test
    public void postedCommentReachesTheServerAndTheFormCloses() throws Exception {
        startAtHome();
        openReader(103);
        click(R.id.action_leave_comment);
        assertTrue(run.current() instanceof LeaveCommentActivity);

        type(R.id.etFullName, "Vesna");
        type(R.id.etComment, "Most je lep.");
        click(R.id.btnLeaveComment);

        // Article 103 had no comments before this, so index 0 holds the new comment's name and
        // index 2 its body.
        assertEquals(app.getString(R.string.leaving_comment_finished), ShadowToast.getTextOfLatestToast());
        assertTrue(run.current() instanceof SingleArticleActivity);
        List<String> stored = commentTexts(103);
        assertEquals("Vesna", stored.get(0));
        assertEquals("Most je lep.", stored.get(2));
    }

    @Test
    public void commentFormRefusesEmptyNameAndEmptyText() throws Exception {
        startAtHome();
        openReader(103);
        click(R.id.action_leave_comment);

        click(R.id.btnLeaveComment);
        // One click checks both fields, and each field gets its own error.
        assertEquals(app.getString(R.string.error_empty_fullname), ((EditText) run.current().findViewById(R.id.etFullName)).getError().toString());
        assertEquals(app.getString(R.string.error_empty_comment), ((EditText) run.current().findViewById(R.id.etComment)).getError().toString());

        type(R.id.etFullName, "Vesna");
        click(R.id.btnLeaveComment);
        // Once the name is filled its error clears, but the empty comment still blocks sending.
        assertNull(((EditText) run.current().findViewById(R.id.etFullName)).getError());
        assertEquals(app.getString(R.string.error_empty_comment), ((EditText) run.current().findViewById(R.id.etComment)).getError().toString());

        assertTrue(run.current() instanceof LeaveCommentActivity);
        // No request reached the server, since 103 still has no comments.
        assertTrue(commentTexts(103).isEmpty());
    }

    @Test
    public void sendWhileTheServerIsDownFailsAndKeepsTheForm() throws Exception {
        startAtHome();
        openReader(103);
        click(R.id.action_leave_comment);
        server.stop();
        // Setting the field to null keeps tearDown from stopping the server a second time.
        server = null;

        type(R.id.etFullName, "Vesna");
        type(R.id.etComment, "Most je lep.");
        click(R.id.btnLeaveComment);

        // The failure toast leaves LeaveCommentActivity on top, still holding the typed input.
        assertEquals(app.getString(R.string.leaving_comment_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(run.current() instanceof LeaveCommentActivity);
    }

    @Test
    public void currencyShowsServerRatesAndConvertsWithAPickedCurrency() throws Exception {
        startAtHome();

        click(R.id.action_currency_exchange);

        assertTrue(run.current() instanceof CurrencyExchangeActivity);
        List<String> expected = new ArrayList<>();
        // usd and eur keep the price of the last item with that code, and stay 0 if the code is
        // absent.
        double usd = 0, eur = 0;
        for (JsonElement item : serverAnswer("/currency").getAsJsonArray("items")) {
            JsonObject currency = item.getAsJsonObject();
            double price = currency.get("price").getAsDouble();
            expected.add(currency.get("currency").getAsString());
            expected.add(currency.get("base").getAsString());
            // Each rate is formatted through the exchange_rate string, so the check follows that
            // format rather than a fixed text.
            expected.add(app.getString(R.string.exchange_rate, price));
            usd = "USD".equals(currency.get("currency").getAsString()) ? price : usd;
            eur = "EUR".equals(currency.get("currency").getAsString()) ? price : eur;
        }
        assertShownInOrder(expected);
        // The converter opens with RSD on the left and EUR on the right.
        assertEquals("RSD", textOf(R.id.btnCurrencyLeft));
        assertEquals("EUR", textOf(R.id.btnCurrencyRight));

        click(R.id.btnCurrencyLeft);
        Activity options = run.current();
        assertTrue(options instanceof ActivityOptionList);
        assertTrue(shown().contains(app.getString(R.string.select_currency)));
        // The option list offers the currencies in this fixed order, RSD first.
        assertShownInOrder(List.of("RSD", "EUR", "USD", "CHF", "GBP", "SEK"));
        clickText("USD");
        assertTrue(run.current() instanceof CurrencyExchangeActivity);
        assertEquals("USD", textOf(R.id.btnCurrencyLeft));

        type(R.id.etValueLeft, "10");
        click(R.id.btnConverter);
        // Converting 10 USD to EUR uses the two prices: 10 * usd / eur. For example, with usd 100
        // and eur 120 the result is 8.33.
        assertEquals(app.getString(R.string.exchange_rate_input, 10 * usd / eur), textOf(R.id.etValueRight));
    }

    @Test
    public void conversionRunsRightToLeftAndLeftAmountWins() throws Exception {
        startAtHome();
        click(R.id.action_currency_exchange);
        // The first currency item's price is taken as the euro price, so the data must list EUR
        // first.
        double eur = serverAnswer("/currency").getAsJsonArray("items").get(0).getAsJsonObject().get("price").getAsDouble();

        type(R.id.etValueRight, "2");
        click(R.id.btnConverter);
        // With only the right field filled, conversion runs right to left: 2 EUR becomes 2 * eur
        // on the RSD side, for example 2 * 117.2 = 234.4.
        assertEquals(app.getString(R.string.exchange_rate_input, 2 * eur), textOf(R.id.etValueLeft));

        type(R.id.etValueLeft, "1000");
        click(R.id.btnConverter);
        // Both fields are filled now, and the left amount wins: the right field is recomputed as
        // 1000 / eur.
        assertEquals(app.getString(R.string.exchange_rate_input, 1000 / eur), textOf(R.id.etValueRight));
    }

    /** Starts the searchable list from the home screen for a result, as ActivityOptionList.start builds its intent. */
    private Activity openSearchableList() throws Exception {
        // The ids and titles pair by position, so Novi Sad is id 3. Dialog id 7 must come back in
        // every result.
        Intent intent = new Intent(run.current(), ActivitySearchableList.class)
                .putExtra("extra_item_ids", new long[] {1, 2, 3, 4, 5, 6})
                .putExtra("extra_item_titles", new String[] {"Zrenjanin", "Beograd", "Novi Sad", "Niš", "Kragujevac", LONG_TITLE})
                .putExtra("EXTRA_DIALOG_ID", 7)
                .putExtra("EXTRA_SEARCH_HINT", "Grad");
        // Request code 9 makes the list return a result that the test can then read from the list
        // activity's shadow.
        run.current().startActivityForResult(intent, 9);
        run.runUntilQuiet(1000);
        assertTrue(run.current() instanceof ActivitySearchableList);
        return run.current();
    }

    @Test
    public void searchableListPutsTheMatchFirstAndReturnsTheTappedItemOrCancels() throws Exception {
        startAtHome();
        Activity list = openSearchableList();
        // The list shows the titles sorted alphabetically, whatever order they were given in.
        assertEquals(List.of("Beograd", "Kragujevac", "Niš", "Novi Sad", LONG_TITLE, "Zrenjanin"), AppRun.texts(list.findViewById(R.id.list)));

        ((SearchView) list.findViewById(R.id.search)).setQuery("novi", false);
        run.runUntilQuiet(1000);
        // A query moves the matching title to the top of the list.
        assertEquals("Novi Sad", AppRun.texts(list.findViewById(R.id.list)).get(0));
        run.tap(withText(list.findViewById(R.id.list), "Novi Sad"));
        assertTrue(run.current() instanceof CategoryActivity);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Tapping the row returns RESULT_OK with that row's id, 3, and the same dialog id, and
        // closes the list back to the home screen.
        assertEquals(3, shadowOf(list).getResultIntent().getLongExtra("extra_item_id", -1));
        assertEquals(7, shadowOf(list).getResultIntent().getIntExtra("EXTRA_DIALOG_ID", 0));

        list = openSearchableList();
        // A title of many words typed in full: the first word's match runs on to the end
        ((SearchView) list.findViewById(R.id.search)).setQuery(LONG_TITLE, false);
        run.runUntilQuiet(1000);
        assertEquals(LONG_TITLE, AppRun.texts(list.findViewById(R.id.list)).get(0));
        click(R.id.clear);
        // The clear button cancels, yet the result still carries dialog id 7.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertEquals(7, shadowOf(list).getResultIntent().getIntExtra("EXTRA_DIALOG_ID", 0));
    }

    @Test
    public void weatherListsTheCitiesAndOneCitysDays() throws Exception {
        startAtHome();

        click(R.id.action_weather_forecast);

        assertTrue(run.current() instanceof WeatherForecastActivity);
        JsonArray cities = serverAnswer("/weather").getAsJsonArray("items");
        List<String> expected = new ArrayList<>();
        for (JsonElement item : cities) {
            JsonObject city = item.getAsJsonObject();
            expected.add(city.get("city").getAsString());
            // Each city row shows its name and its pressure, formatted by
            // weather_forecast_pressure.
            expected.add(app.getString(R.string.weather_forecast_pressure, city.get("pressure").getAsDouble()));
        }
        assertShownInOrder(expected);

        JsonObject second = cities.get(1).getAsJsonObject();
        // Opens the second city, at index 1, rather than the first.
        clickText(second.get("city").getAsString());

        assertTrue(run.current() instanceof WeatherForecastCityActivity);
        int[] dayNames = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};
        List<String> days = new ArrayList<>();
        JsonArray daily = second.getAsJsonArray("daily");
        for (int i = 0; i < daily.size(); i++) {
            JsonObject day = daily.get(i).getAsJsonObject();
            // The weekday comes from each day's epoch-second date in the default time zone, and
            // Monday, value 1, maps to index 0 of dayNames. The first day shows the city's name
            // instead of a weekday.
            DayOfWeek weekday = Instant.ofEpochSecond(day.get("date").getAsLong()).atZone(ZoneId.systemDefault()).getDayOfWeek();
            days.add(i == 0 ? second.get("city").getAsString() : app.getString(dayNames[weekday.getValue() - 1]));
            days.add(app.getString(R.string.wf_temperature_range, day.get("min_temp").getAsInt(), day.get("max_temp").getAsInt()));
            days.add(app.getString(R.string.wf_city_humidity, day.get("humidity").getAsInt()));
        }
        assertShownInOrder(days);
    }

    @Test
    public void zodiacListsEverySignWithItsTimeAndText() throws Exception {
        startAtHome();

        click(R.id.action_zodiac);

        assertTrue(run.current() instanceof ZodiacActivity);
        List<String> expected = new ArrayList<>();
        for (JsonElement item : serverAnswer("/zodiac").getAsJsonArray("items")) {
            JsonObject sign = item.getAsJsonObject();
            expected.add(sign.get("zodiac_name").getAsString());
            expected.add(sign.get("zodiac_time").getAsString());
            expected.add(sign.get("zodiac_text").getAsString());
        }
        // Twelve signs with three texts each.
        assertEquals(36, expected.size());
        assertShownInOrder(expected);
    }

    @Test
    public void browserLoadsTheArticleAndOpensItOutside() throws Exception {
        startAtHome();
        String url = serverAnswer("/landing?id=0&page=0").getAsJsonArray("items").get(0).getAsJsonObject().get("url").getAsString();

        BrowserActivity.start(run.current(), url, null, true);
        run.runUntilQuiet(1000);

        assertTrue(run.current() instanceof BrowserActivity);
        // The WebView's shadow records the last URL it was asked to load.
        assertEquals(url, shadowOf((WebView) run.current().findViewById(R.id.wvSite)).getLastLoadedUrl());
        Toolbar toolbar = run.current().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_open_externally, 0);
        run.runUntilQuiet(500);
        // run.outside collects the intents that leave the app. Opening externally must send
        // exactly one ACTION_VIEW with the same URL.
        assertEquals(1, run.outside.size());
        Intent outside = run.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(url, outside.getDataString());
    }

    /** Clicks the entry without a connection and checks that a new no-connection dialog shows. */
    private Dialog assertNoConnectionDialog(int entry, Dialog before, Class<? extends Activity> stays) throws Exception {
        // Each entry must open a new dialog, a different object from the one passed as before,
        // with the info title and the no-internet text, while the screen given by stays remains on
        // top.
        click(entry);
        Dialog dialog = AppRun.dialog();
        assertNotNull(dialog);
        assertNotSame(before, dialog);
        assertShownInOrder(List.of(app.getString(R.string.dlg_title_info), app.getString(R.string.dlg_no_internet)));
        assertTrue(stays.isInstance(run.current()));
        return dialog;
    }

    private void goOffline() {
        // A null active network is how the shadowed ConnectivityManager reports that there is no
        // connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void withoutConnectionTheDrawerEntriesShowTheNoConnectionDialog() throws Exception {
        startAtHome();
        goOffline();

        // Each returned dialog is passed to the next check, so every entry must produce a dialog
        // of its own.
        Dialog dialog = assertNoConnectionDialog(R.id.action_weather_forecast, null, CategoryActivity.class);
        dialog = assertNoConnectionDialog(R.id.action_zodiac, dialog, CategoryActivity.class);
        assertNoConnectionDialog(R.id.action_currency_exchange, dialog, CategoryActivity.class);
    }

    @Test
    public void withoutConnectionTheReaderEntriesAndTheFormShowTheNoConnectionDialog() throws Exception {
        startAtHome();
        openReader(101);
        click(R.id.action_leave_comment);
        goOffline();

        type(R.id.etFullName, "Vesna");
        type(R.id.etComment, "Most je lep.");
        // Even with both fields filled, sending without a connection shows the dialog.
        Dialog dialog = assertNoConnectionDialog(R.id.btnLeaveComment, null, LeaveCommentActivity.class);
        // OK closes the screen under the dialog.
        clickText(app.getString(R.string.dlg_ok));
        // Back on the reader, both comment entries also show the dialog.
        dialog = assertNoConnectionDialog(R.id.action_comments, dialog, SingleArticleActivity.class);
        assertNoConnectionDialog(R.id.action_leave_comment, dialog, SingleArticleActivity.class);
    }
}
