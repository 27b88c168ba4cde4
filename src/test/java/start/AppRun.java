package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.headsgreen.srbijadanas.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import newsserver.NewsServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the app under Robolectric: creates the content providers of the app's
 * manifest, starts its launcher activity, runs the main looper in step with the clock, starts each
 * activity that the app starts, moves the one below and each finishing one through its lifecycle
 * and hands a finished activity's result to the one that asked for it, as Android would, and
 * reports where the app comes to rest.
 */
public final class AppRun {
    public final List<Activity> started = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<Activity> stopped = new ArrayList<>();
    /** Each activity started for a result, with the activity that started it. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    /** The intents the app started for other apps, such as the store. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the manifest's launcher activity and runs until nothing new has started for quietMs. */
    public static AppRun launch(long quietMs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        createProviders();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppRun run = new AppRun();
        run.start(intent);
        run.runUntilQuiet(quietMs);
        return run;
    }

    /**
     * Creates the manifest's content providers, as Android does before the app starts, in the
     * app's default process, which Android names after the package.
     */
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** Starts the activity of the intent on top: the current one is paused and stopped first. */
    public void start(Intent intent) throws ClassNotFoundException {
        Activity below = current();
        if (below != null && controllerOf(below) != null) {
            controllerOf(below).pause().stop();
            stopped.add(below);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        started.add(controller.get());
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    /** Destroys each finishing activity and brings the one below back to the front. */
    private void settle() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            Activity finishing = controller.get();
            if (finishing.isFinishing()) {
                Activity caller = callers.remove(finishing);
                if (caller != null && !caller.isFinishing()) {
                    shadowOf(caller).receiveResult(finishing.getIntent(), shadowOf(finishing).getResultCode(), shadowOf(finishing).getResultIntent());
                }
                controllers.remove(controller);
                if (!stopped.remove(controller.get())) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
        }
        Activity top = current();
        if (top != null && stopped.remove(top)) {
            controllerOf(top).restart().start().resume();
        }
    }

    /**
     * Runs the looper and the clock together and starts the activities the app asks for, until
     * for quietMs no activity has started and what the app shows has not changed.
     */
    public void runUntilQuiet(long quietMs) throws Exception {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 60_000;
        String shown = "";
        while (System.currentTimeMillis() - quietSince < quietMs && System.currentTimeMillis() < deadline) {
            View screen = screen();
            String now = screen == null ? "" : texts(screen).toString();
            if (!now.equals(shown)) {
                shown = now;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The same start as recorded with its request code
            IntentForResult forResult = next == null || started.isEmpty() ? null : shadowOf(started.get(0)).getNextStartedActivityForResult();
            if (next != null && next.getComponent() == null) {
                outside.add(next);
            } else if (next != null) {
                Activity caller = current();
                start(next);
                if (forResult != null && forResult.requestCode >= 0 && caller != null) {
                    callers.put(started.get(started.size() - 1), caller);
                }
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** The newest activity that is not finishing, or null when the app has closed. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).isFinishing()) {
                return started.get(i);
            }
        }
        return null;
    }

    /** The dialog showing, if any. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** What the app shows now: a dialog over the screen, else the screen, else the last toast. */
    public View screen() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity activity = current();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** Taps the view, or the nearest view above it that takes taps, and runs until the app is at rest. */
    public void tap(View view) throws Exception {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        runUntilQuiet(1000);
    }

    /** Asserts that each expected text is shown, in the given order. */
    public static void assertShownInOrder(List<String> expected, List<String> shown) {
        int from = 0;
        for (String text : expected) {
            int at = shown.subList(from, shown.size()).indexOf(text);
            assertTrue("not shown in order: " + text + " in " + shown, at >= 0);
            from += at + 1;
        }
    }

    /** A JSON answer of the server, read with the app's credentials. */
    public static JsonObject serverAnswer(NewsServer server, String path) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        String credentials = app.getString(R.string.comm_username_for_services) + ":" + app.getString(R.string.comm_password_for_services);
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The first text view under view that shows the text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints where the app rests and saves a picture of it. */
    public void report(File png) throws IOException {
        Activity activity = current();
        System.out.println("Screen: " + (activity == null ? "(the app has closed)" : activity.getClass().getName()));
        if (dialog() != null) {
            System.out.println("Dialog showing");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        }
        View screen = screen();
        if (screen == null) {
            return;
        }
        for (String text : texts(screen)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawn twice, a second apart, as a screen is redrawn: a fade-in (images) starts at the
        // first drawing and shows its end at the second.
        screen.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
