/*
 * Runs each group of the client's calls end to end against a NewsServer that serves the files in
 * stubs/data: general data, category pages with search and filtering, single articles by id and by
 * URL path, comments, currency, weather and zodiac, and the failure when the server is gone. setUp
 * starts the server first and then builds the client through ProvidersModule from a context whose
 * comm_port resource reads as that server's port, so the client reaches it without any change to
 * the app's settings. tearDown stops the server after every test, so each test gets a server of
 * its own.
 */
package app.glide;

import android.accounts.NetworkErrorException;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.headsgreen.srbijadanas.R;
import com.milafen.networking.model.REArticleCommentItem;
import com.milafen.networking.model.RECategoryLanding;
import com.milafen.networking.model.REGeneral;
import com.milafen.networking.model.RESingleArticle;
import com.milafen.networking.model.REWeatherForecastItem;
import com.talbero.klar_reporting.CommException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URI;
import java.util.List;

import api.SdApiClient;
import newsserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Each group of ApiService calls through the app's own SdApiClient, built by ProvidersModule from
 * the comm_* settings with the port of a NewsServer started here on stubs/data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsServerCallsTest {
    private NewsServer server;
    private SdApiClient client;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed and the real port is read back with getPort(), so the server has to be
        // running before the context can be wrapped.
        server = NewsServer.start(0, new File("stubs/data"));
        Context context = withPort(RuntimeEnvironment.getApplication(), server.getPort());
        ProvidersModule module = new ProvidersModule();
        // The logger lambda drops every line. provideServerConfig gets the same wrapped context as
        // provideApiService, so both of them see the overridden port.
        client = module.provideApiService(context, (tag, message, report) -> { }, module.provideServerConfig(context));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void generalData() throws Exception {
        REGeneral general = client.getGeneral();
        assertTrue(general.getMenu().length > 0);
        assertNotNull(general.getMenu()[0].getTitle());
        assertNotNull(general.getKillswitch().getAndroid());
    }

    @Test
    public void categoryPagesSearchAndFilter() throws Exception {
        RECategoryLanding home = client.getCategoryLanding(0, 0);
        assertTrue(home.getItems().length > 0);
        assertTrue(home.getFeatured().length > 0);
        // Page 1000 lies past the end of the data, so the landing answers with an empty items
        // array rather than failing.
        assertEquals(0, client.getCategoryLanding(0, 1000).getItems().length);

        String title = home.getItems()[0].getTitle();
        // A search for the first item's full title must bring back that same article as its first
        // hit.
        RECategoryLanding found = client.searchCategory(title, 0);
        assertEquals(home.getItems()[0].getNid(), found.getItems()[0].getNid());

        long first = home.getItems()[0].getNid();
        long second = home.getItems()[1].getNid();
        // Filtering by two nids returns exactly two items, and the second id must come back in
        // second place.
        RECategoryLanding filtered = client.getFilteredArticles(new String[]{String.valueOf(first), String.valueOf(second)});
        assertEquals(2, filtered.getItems().length);
        assertEquals(second, filtered.getItems()[1].getNid());
    }

    @Test
    public void articleByIdAndByUrl() throws Exception {
        long nid = client.getCategoryLanding(0, 0).getItems()[0].getNid();
        RESingleArticle article = client.getArticle(nid);
        assertEquals(nid, article.getNid());
        assertFalse(article.getBody().isEmpty());
        assertFalse(article.getCategory().getName().isEmpty());

        // getArticleIdByUrl takes the URL path without its leading slash; for example, a path of
        // /a/b is sent as a/b.
        String path = URI.create(article.getUrl()).getPath().substring(1);
        // The lookup answers with the nid as a string, which is why the expected value goes
        // through String.valueOf.
        assertEquals(String.valueOf(nid), client.getArticleIdByUrl(path).getNid());

        // An unknown id or an unknown path must come back as a CommException that carries the
        // server's 404.
        assertStatus(404, () -> client.getArticle(999999));
        assertStatus(404, () -> client.getArticleIdByUrl("no/such-article"));
    }

    @Test
    public void postedCommentIsInTheNextList() throws Exception {
        long nid = client.getCategoryLanding(0, 0).getItems()[0].getNid();
        // The count taken before posting is also the index where the new comment is expected, at
        // the end of the list.
        int before = client.getArticleComments(nid).getItems().size();

        client.leaveComment(nid, "Lep tekst.", "Vera");

        List<REArticleCommentItem> after = client.getArticleComments(nid).getItems();
        assertEquals(before + 1, after.size());
        assertEquals("Lep tekst.", after.get(before).getComment_body_value());
        assertEquals("Vera", after.get(before).getName());
    }

    @Test
    public void currencyWeatherAndZodiac() throws Exception {
        assertTrue(client.getCurrencyData().getItems().get(0).getPrice() > 0);
        REWeatherForecastItem city = client.getWeatherForecast().getItems().get(0);
        assertFalse(city.getDaily().isEmpty());
        // The stub data must hold twelve zodiac entries.
        assertEquals(12, client.getZodiac().getItems().size());
    }

    @Test
    public void stoppedServerIsANetworkError() throws Exception {
        // Once the server is stopped mid-test, the call must fail as NetworkErrorException and not
        // as a CommException with a status. tearDown calls stop again afterwards.
        server.stop();
        try {
            client.getGeneral();
            fail();
        } catch (NetworkErrorException expected) {
        }
    }

    /**
     * A Runnable that may throw, so that assertStatus can wrap client calls that declare checked
     * exceptions.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only when the call throws a CommException whose server return code equals code. A
     * normal return reaches fail(), whose AssertionError is not caught here. Any other exception
     * also propagates and fails the test.
     */
    private static void assertStatus(int code, Call call) throws Exception {
        try {
            call.run();
            fail();
        } catch (CommException e) {
            assertEquals(code, e.getServerDetails().returnCode);
        }
    }

    /** The app's context, with comm_port reading as the given port. */
    private static Context withPort(Application app, int port) {
        Resources base = app.getResources();
        // Shares the application's assets, metrics and configuration and overrides only
        // getString(int): comm_port answers with the port, and every other id resolves as usual.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.comm_port ? String.valueOf(port) : super.getString(id);
            }
        };
        // The wrapper hands back the patched resources while the application keeps its own.
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
