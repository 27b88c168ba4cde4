package com.milafen.features.news.single;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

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

/**
 * The article reader opened alone by a link from outside, against the stand-in news server.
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
}
