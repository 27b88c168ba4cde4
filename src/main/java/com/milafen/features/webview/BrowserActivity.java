/*
 * Hosts the in-app browser. The static helpers build the starting intent, and onCreate builds a
 * WebViewComponent, gets the BrowserView from it, and hands that view the URL, title and menu flag
 * taken from the intent. The activity is the view's listener, so link actions from the page arrive
 * in openExternally, openInTwitter and openPackageOrFallback. Each of these either starts another
 * app or shows a subtitle message. A positive, negative or cancel result on either network-error
 * dialog finishes the activity, and finish may first open the category screen.
 */
package com.milafen.features.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.headsgreen.srbijadanas.R;
import com.milafen.config.SdActivity;
import com.milafen.features.news.category.CategoryActivity;

import app.di.ActivityModule;
import launcher.AppLauncher;

public class BrowserActivity extends SdActivity<BrowserView, BrowserViewImpl, BrowserView.Listener> implements BrowserView.Listener {
    /**
     * Used both as an intent extra and as a saved-state key.
     */
    protected static final String EXTRA_CAN_OPEN_EXTERNALLY = "can_open_in_external_browser";
    /**
     * Also the key under which onSaveInstanceState stores the flag.
     */
    protected static final String EXTRA_STAY_IN_APP_ON_FINISH = "extra_should_stay_in_app_on_finish";

    private String url;
    private String title;
    /**
     * These defaults stay in effect when the intent lacks the extras.
     */
    private boolean canOpenInExternalBrowser = true;
    private boolean stayInAppOnFinish = false;

    public static void openUrlExternally(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The new-task flag lets callers pass a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, String url,
                                      String title, boolean canOpenExternally, boolean stayInAppOnFinish) {
        final Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra(EXTRA_CAN_OPEN_EXTERNALLY, canOpenExternally);
        intent.putExtra(EXTRA_STAY_IN_APP_ON_FINISH, stayInAppOnFinish);
        return intent;
    }

    public static void start(Context context, String url,
                             String title, boolean canOpenExternally) {
        final Intent intent = createIntent(context, url, title, canOpenExternally, false);
        context.startActivity(intent);
    }

    @Override
    public void onPositiveClick(int dialogTag, Bundle args) {
        super.onPositiveClick(dialogTag, args);
        finishOnNetworkError(dialogTag);
    }

    @Override
    public void onDialogCancelled(int dialogTag, Bundle args) {
        super.onDialogCancelled(dialogTag, args);
        finishOnNetworkError(dialogTag);
    }

    @Override
    protected void handleIntent(Intent intent, Bundle state) {
        super.handleIntent(intent, state);
        // With saved state, only the stay-in-app flag is read back; url, title and the
        // external-browser flag are read from the intent only when no state is given.
        if (state != null) {
            stayInAppOnFinish = state.getBoolean(EXTRA_STAY_IN_APP_ON_FINISH, false);
        } else if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            canOpenInExternalBrowser = intent.getBooleanExtra(EXTRA_CAN_OPEN_EXTERNALLY, true);
            stayInAppOnFinish = intent.getBooleanExtra(EXTRA_STAY_IN_APP_ON_FINISH, false);
        }
    }

    @Override
    public void finish() {
        // When the flag is set and getApp().isReady() returns false, category 0 is opened before
        // this activity finishes.
        if (stayInAppOnFinish && !getApp().isReady()) {
            CategoryActivity.openCategory(this, 0);
        }
        super.finish();
    }

    @Override
    public void onNegativeClick(int dialogTag, Bundle args) {
        super.onNegativeClick(dialogTag, args);
        finishOnNetworkError(dialogTag);
    }

    @Override
    public void onBackPressed() {
        // handleBack returns true only when the page has no back history, so back first steps
        // through web history and closes the screen only after that.
        if (getView().handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        WebViewComponent component = DaggerWebViewComponent
                .builder()
                .dependencies(getApp().getAppComponent())
                .appModule(new ActivityModule(this))
                .build();

        super.onCreate(savedInstanceState);

        // The result is not used; the call runs BrowserModule.provideBrowserView, which attaches a
        // BrowserViewImpl to this activity when none exists, so getView() below returns it.
        component.getBrowserView();

        if (!TextUtils.isEmpty(title)) {
            setScreenTitle(title);
        }

        getView().setMenuEnabled(canOpenInExternalBrowser);
        getView().setFallbackUrl(url);
        // The URL load starts before inject installs the web client, setupCommPattern included.
        getView().loadUrl(url);
        getView().inject(component);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getView().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getView().resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_STAY_IN_APP_ON_FINISH, stayInAppOnFinish);
    }

    @Override
    public void openInTwitter(String url) {
        boolean result = false;
        try {
            // getPackageInfo throws when the package is not installed, which sends control to the
            // fallbacks.
            getPackageManager().getPackageInfo("com.twitter.android", 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            result = true;
        } catch (Exception ignored) {
            // Tries the default browser next, then launches the Twitter package; the subtitle
            // appears only when all three attempts throw.
            try {
                openUrlExternally(this, url);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    AppLauncher.launch(getApplicationContext(), "com.twitter.android");
                    result = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (!result) {
            setSubtitle(getString(R.string.twitter_app_not_found));
        }
    }

    @Override
    public String getScreenName() {
        return "In-app Browser";
    }

    @Override
    public void onPageStarted(String url) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void openExternally(String url) {
        openUrlExternally(this, url);
    }

    @Override
    public void openPackageOrFallback(String packageName) {
        boolean result = false;
        try {
            // Any exception from the launch leaves result false and leads to a message below.
            AppLauncher.launch(getActivityContext(), packageName);
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!result) {
            // Instagram gets its own message; every other package gets the generic one.
            if ("com.instagram.android".equals(packageName)) {
                setSubtitle(getString(R.string.instagram_app_not_found));
            } else {
                setSubtitle(getString(R.string.app_not_found));
            }
        }
    }

    private void finishOnNetworkError(int tag) {
        // Finishes only for the two network dialogs; results from any other dialog tag are ignored
        // here.
        if (tag == R.id.dialog_network_error || tag == R.id.dlg_no_internet) {
            finish();
        }
    }
}
