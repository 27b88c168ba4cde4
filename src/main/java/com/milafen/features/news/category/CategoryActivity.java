/*
 * Runs the news category screen, acting as its own presenter and as the host the navigation
 * fragment calls into. onCreate builds the Dagger component and takes the category id from saved
 * state or the launching intent. It then observes the menu header and starts the first article
 * load. Every article request goes through loadArticles, which checks connectivity and may restart
 * the auto-refresh timer. loadArticles hands each result to bindCategory, which updates
 * NewsCategoryViewModel and picks the view state (search, bookmarks or normal). User actions end
 * either in loadArticles or in starting another screen, and a Handler-posted runnable drives
 * periodic refresh between onResume and onPause.
 */
package com.milafen.features.news.category;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.headsgreen.srbijadanas.R;
import com.milafen.config.SdActivity;
import com.milafen.features.currency_exchange.CurrencyExchangeActivity;
import com.milafen.features.news.single.SingleArticleActivity;
import com.milafen.features.weather_forecast.list.WeatherForecastActivity;
import com.milafen.features.webview.BrowserActivity;
import com.milafen.features.zodiac.ZodiacActivity;

import java.util.concurrent.TimeUnit;

import common.ActivityModule;
import common.CategoryHost;
import model.ArticleHeader;
import app.data.ArticleOptions;
import app.data.ItemBundle;
import app.data.MainMenuData;
import app.data.PageState;
import app.data.RefreshResult;
import navigation.ActivityNavigator;
import network.ConnectivityChecker;
import ui.observer.ActionObserver;
import app.status.RequestResult;
import app.utils.AppUtils;

/**
 * Implements both CategoryPresenter and CategoryHost, so the view and the navigation fragment call
 * the same instance for every user action.
 */
public class CategoryActivity extends SdActivity<CategoryView, CategoryScreen, CategoryView.CategoryPresenter> implements CategoryView.CategoryPresenter, CategoryHost {

    /**
     * Minimum gap, in seconds, between two accepted load-more requests; isRefreshDue turns it into
     * 2,000 ms.
     */
    private static final int INTERVAL = 2;

    /**
     * Built in onCreate; every method that reaches the view model, settings or view goes through
     * it, so none of them may run before onCreate.
     */
    private CategoryComponent component;
    /**
     * Posted by scheduleRefresh and removed by cancelRefresh; onRefresh(true) either loads or only
     * re-posts this runnable, so it keeps repeating until the activity pauses.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            onRefresh(true);
        }
    };
    /**
     * Epoch milliseconds of the last load-more that passed the throttle; starting at 0 lets the
     * first call through.
     */
    private long lastRefreshTime;

    /**
     * Never due while the bookmark category is shown. Otherwise the gap must be strictly greater
     * than 2,000 ms: last at 10,000 and now 12,000 gives 2,000, so false; at 12,001 it is true.
     */
    private boolean isRefreshDue() {
        if (AppUtils.isBookmarkedId(component.getViewModel().getCategoryId())) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now - lastRefreshTime > TimeUnit.SECONDS.toMillis(INTERVAL);
    }

    /**
     * Re-requests the currently selected page with the stored search string. It passes -1 as the
     * category id, as the other reloads of the current screen do, and fromRefresh false, so the
     * auto-refresh timer is left alone.
     */
    private void reloadBookmarkState() {
        NewsCategoryViewModel viewModel = component.getViewModel();
        loadArticles(-1, viewModel.getSelectedIndex(), false,
                false, viewModel.getSearchString());
    }

    /**
     * Checks connectivity first; on failure it shows the no-internet dialog, starts nothing and
     * returns false. Otherwise it starts CategoryActivity with NEW_TASK and CLEAR_TOP and the
     * category id extra, then finishes every activity sharing the caller's affinity, so the
     * category screen is left as the root.
     */
    public static boolean openCategory(AppCompatActivity activity, int categoryId) {
        try {
            ConnectivityChecker.checkConnection(activity);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(activity);
            return false;
        }

        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("category_id", categoryId);
        activity.startActivity(intent);
        ActivityCompat.finishAffinity(activity);

        return true;
    }

    /**
     * Single path for article requests. A failed connectivity check shows the dialog and returns
     * before rescheduling or requesting anything. Each call attaches a new observer bound to this
     * activity's lifecycle: a failure binds null and a finished result binds its data.
     */
    private void loadArticles(int categoryId,
                              int page,
                              boolean nextPage,
                              boolean fromRefresh,
                              String searchString) {
        try {
            ConnectivityChecker.checkConnection(this);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(this);
            return;
        }

        // Rescheduling here restarts the timer from now, so every refresh-driven load pushes the
        // next automatic refresh back by a full timeout.
        if (fromRefresh) {
            scheduleRefresh();
        }

        LiveData<RequestResult<PageState>> liveData = component.getViewModel()
                .loadNews(categoryId, page, nextPage,
                        fromRefresh, searchString);

        // The view model can return null, in which case there is nothing to observe and the screen
        // stays as it is.
        if (liveData != null) {
            liveData.observe(this, new ActionObserver<RequestResult<PageState>>(this, getMvpView()) {
                @Override
                protected void handleFailed(@NonNull RequestResult<PageState> result) {
                    super.handleFailed(result);

                    // With null, bindCategory skips every step that reads the result but still
                    // redraws the view state for the current category.
                    bindCategory(null);
                }

                @Override
                protected void handleFinished(@NonNull RequestResult<PageState> result) {
                    super.handleFinished(result);

                    bindCategory(result.data);
                }
            });
        }
    }

    /**
     * Sends each finished menu result to bindHeader. It is called from onCreate and again from
     * bindCategory while the selected menu has no items, and each call attaches a fresh observer.
     */
    private void observeHeader() {
        component.getViewModel().getCategories().observe(this, new ActionObserver<RequestResult<MainMenuData>>(this,
                getMvpView()){
            @Override
            protected void handleFinished(@NonNull RequestResult<MainMenuData> result) {
                super.handleFinished(result);

                bindHeader(result.data);
            }
        });
    }


    /**
     * Reloads the current page first so the list reflects the new bookmark state, then confirms
     * the change with a toast.
     */
    private void onBookmarkChanged(boolean bookmarked) {
        reloadBookmarkState();

        if (bookmarked) {
            Toast.makeText(this, R.string.article_bookmarked, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this, R.string.article_unbookmarked, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Called only from onDeleteBookmarks while the bookmark category is shown. When the request
     * finishes it toasts and reloads the page, which should now be empty of the deleted bookmarks.
     */
    private void observeBookmarkDeletion() {
        LiveData<RequestResult<Void>> liveData = component.getViewModel().getSourceList();
        if (liveData != null) {
            liveData.observe(this, new ActionObserver<RequestResult<Void>>(this, getMvpView()) {
                @Override
                protected void handleFinished(@NonNull RequestResult<Void> result) {
                    super.handleFinished(result);

                    Toast.makeText(CategoryActivity.this.getActivityContext(), R.string.bookmarks_deleted, Toast.LENGTH_SHORT).show();

                    reloadBookmarkState();
                }
            });
        }
    }

    /**
     * Applies one page result to the view model and the view, then refreshes the navigation menu
     * and logs the elapsed milliseconds as a debug event. A null result still updates the view
     * state, data display and menu.
     */
    private void bindCategory(PageState newsResult) {
        NewsCategoryViewModel viewModel = component.getViewModel();

        if (newsResult != null) {
            // An offline result for another category is dropped before anything changes:
            // getTimestamp 5 while the view model holds 7 returns here.
            if (newsResult.getOffline() &&
                    newsResult.getTimestamp() != viewModel.getCategoryId()) {
                return;
            }
        }

        long start = System.currentTimeMillis();

        viewModel.setNewsResult(newsResult);

        boolean reloadHeader = true;

        if (newsResult != null) {
            // The result's getTimestamp value serves as its category id, both here and in the
            // offline check above.
            long categoryId = newsResult.getTimestamp();
            boolean changedCategory = viewModel.getCategoryId() != categoryId;
            viewModel.setCategoryId(categoryId);

            // The view is reset only when the id actually changes, so repeated results for the
            // same category do not reset it.
            if (changedCategory) {
                resetView();
            }

            if (!newsResult.getLoaded()) {
                refreshView();
            }

            // The busy flag, which onLoadMore checks, is updated only from offline results that
            // carry a first page.
            boolean reload = newsResult.getOffline();
            if (newsResult.getFirstPage() != null && reload) {
                viewModel.setBusy(newsResult.getFirstPage().getMore());
            }
        }

        // The search category gets the bookmarked-state layout. The bookmark category keeps the
        // normal state but gains a delete action.
        if (AppUtils.isFindId(viewModel.getCategoryId())) {
            getMvpView().showBookmarkedState();
        } else {
            boolean showBookmarkedIcon = AppUtils.isBookmarkedId(viewModel.getCategoryId());
            if (showBookmarkedIcon) {
                getMvpView().showBookmarkAction(R.drawable.ic_delete_bookmarked, R.string.delete_saved);
                // For the bookmark category the empty state is left as it is instead of being
                // hidden below.
                reloadHeader = false;
            }
            getMvpView().showNormalState();
        }

        if (reloadHeader) {
            getMvpView().hideEmptyState();
        }
        getMvpView().showCategoryData(newsResult, viewModel.getCategoryId());

        // While the selected menu is missing or has no items, the header is requested again.
        if (viewModel.getSelectedCategory() == null || viewModel.getSelectedCategory().getItems() == null
                || viewModel.getSelectedCategory().getItems().isEmpty()) {
            observeHeader();
        }

        // The frCategoryNavigation container must hold a FragmentCategoryNavigation; any other
        // fragment there makes the cast throw.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frCategoryNavigation);
        if (fragment != null) {
            ((FragmentCategoryNavigation) fragment).refreshMenu();
        }

        component.getSettings().getTracker().logEvent("sd_debug_benchmark",
                "Refresh activity: " + (System.currentTimeMillis() - start));
    }

    /**
     * Stores the menu, shows its items in the view and forwards it to the navigation fragment.
     * menuData must be non-null, because getItems is called on it directly.
     */
    private void bindHeader(MainMenuData menuData) {
        component.getViewModel().setSelectedCategory(menuData);

        getMvpView().showArticles(menuData.getItems());

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frCategoryNavigation);
        if (fragment != null) {
            ((FragmentCategoryNavigation) fragment).updateHeader(menuData);
        }
    }

    /**
     * register comes from the settings dialog: true from the positive button, false from the
     * negative one. The toast reflects the getEnabled value in the returned data, not the
     * requested value.
     */
    private void observeNotificationToggle(boolean register) {
        LiveData<RequestResult<RefreshResult>> liveData = component.getViewModel()
                .fetchHeadlines(register);

        if (liveData != null) {
            liveData.observe(this, new ActionObserver<RequestResult<RefreshResult>>(this, getMvpView()) {
                @Override
                protected void handleFinished(@NonNull RequestResult<RefreshResult> result) {
                    super.handleFinished(result);

                    if (result.data != null) {
                        showPushToast(result.data.getEnabled());
                    }
                }
            });
        }
    }

    /**
     * Chooses the registered or unregistered message from the state the server result reports.
     */
    private void showPushToast(boolean registered) {
        int toastText = registered
                ? R.string.push_notifications_registered
                : R.string.push_notifications_unregistered;

        Toast.makeText(getActivityContext(), toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the settings dialog is handled here; its positive button registers for push
     * notifications.
     */
    @Override
    public void onPositiveClick(int dialogId, Bundle result) {
        super.onPositiveClick(dialogId, result);
        if (dialogId == R.id.dlg_settings) {
            observeNotificationToggle(true);
        }
    }

    /**
     * Hides the loading indicator before the settings dialog opens.
     */
    @Override
    public void onSettingsClicked() {
        getMvpView().hideLoadingIndicator();

        AppUtils.showSettingsDialog(this);
    }

    /**
     * An automatic tick with no pending data in the view only re-arms the timer. A manual refresh,
     * or a tick with pending data, reloads page 0 of the current category as a refresh, and
     * loadArticles then re-arms the timer itself.
     */
    @Override
    public void onRefresh(boolean auto) {
        if (auto && !getMvpView().hasPendingData()) {
            scheduleRefresh();
        } else {
            loadArticles(-1, 0, false,
                    true, component.getViewModel().getSearchString());
        }
    }

    /**
     * Puts the view back into its normal state, then loads the chosen category with page -1 as a
     * refresh and no search string. The empty state is shown only when both the chosen item and
     * the current category have zero ids.
     */
    @Override
    public void onCategorySelected(ItemBundle category) {
        getMvpView().hideLoadingIndicator();
        getMvpView().showNormalState();
        if (AppUtils.isZeroId(category.getItem().getId())) {
            if (AppUtils.isZeroId(component.getViewModel().getCategoryId())) {
                getMvpView().showEmptyState();
            }
        }
        loadArticles(category.getItem().getId(), -1, false,
                true, null);
    }

    /**
     * Switches to the search category unless it is already shown; in that case it only hides the
     * loading indicator.
     */
    @Override
    public void onSearchClicked() {
        if (!AppUtils.isFindId(component.getViewModel().getCategoryId())) {
            onCategorySelected(AppUtils.createFindCategory(getActivityContext()));
        } else {
            getMvpView().hideLoadingIndicator();
        }
    }

    /**
     * Toggles the bookmark for the article's nid. The getEnabled value in the returned data gives
     * the new state, which onBookmarkChanged reloads and announces.
     */
    @Override
    public void onBookmarkToggle(ArticleHeader header) {
        LiveData<RequestResult<ArticleOptions>> liveData = component.getViewModel().getSubcategories(header.getNid(),
                true, false);
        if (liveData != null) {
            liveData.observe(this, new ActionObserver<RequestResult<ArticleOptions>>(this, getMvpView()){
                @Override
                protected void handleFinished(@NonNull RequestResult<ArticleOptions> result) {
                    super.handleFinished(result);

                    if (result.data != null) {
                        onBookmarkChanged(result.data.getEnabled());
                    }
                }
            });
        }
    }

    /**
     * Ignored unless the bookmark category is on screen.
     */
    @Override
    public void onDeleteBookmarks() {
        if (AppUtils.isBookmarkedId(component.getViewModel().getCategoryId())) {
            observeBookmarkDeletion();
        }
    }

    /**
     * Starts the weather screen with the value 200; onActivityResult handles any returned category
     * the same way for all three side screens.
     */
    @Override
    public void onWeatherClicked() {
        getMvpView().hideLoadingIndicator();

        WeatherForecastActivity.start(this, 200);
    }

    @Override
    public void onZodiacClicked() {
        getMvpView().hideLoadingIndicator();

        // Starts the zodiac screen for a result with the value 300.
        ZodiacActivity.launchForResult(this, 300);
    }

    /**
     * The negative button of the settings dialog unregisters from push notifications.
     */
    @Override
    public void onNegativeClick(int dialogId, Bundle result) {
        super.onNegativeClick(dialogId, result);
        if (dialogId == R.id.dlg_settings) {
            observeNotificationToggle(false);
        }
    }

    @Override
    public void onCurrencyClicked() {
        getMvpView().hideLoadingIndicator();

        // Starts the currency screen with the value 400.
        CurrencyExchangeActivity.start(this, 400);
    }

    /**
     * Acts only on RESULT_OK with action 100 and a category bundle, whatever the request code. The
     * selection is posted to the handler so it runs on a later main-loop turn rather than inside
     * this callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing extra reads as 0, which matches no action.
                int action = data.getIntExtra("extra_action_required", 0);
                if (action == 100) {
                    final Bundle categoryBundle = data.getBundleExtra("category");
                    if (categoryBundle != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ItemBundle itemBundle = ItemBundle.fromBundle(categoryBundle);
                                onCategorySelected(itemBundle);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The component must exist before anything below, because every following step reaches the
        // view model or view through it.
        super.onCreate(savedInstanceState);

        component = DaggerCategoryComponent.builder()
                .setAppComponent(getApp().getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .build();

        // Creates the view and attaches it to this activity
        component.getPresenter();

        // Saved state takes priority over the intent, so a recreated screen ignores the original
        // category_id extra.
        Intent intent = getIntent();
        // A recreated screen keeps the category and search it had.
        if (savedInstanceState != null) {
            component.getViewModel().restoreState(savedInstanceState);
        } else if (intent != null) {
            int categoryId = intent.getIntExtra("category_id", 0);
            // A missing or zero category_id falls back to -100L, a value refreshView skips.
            if (categoryId == 0) {
                component.getViewModel().setCategoryId(-100L);
            } else {
                component.getViewModel().setCategoryId(categoryId);
            }
        }

        observeHeader();

        // The first load uses page -1 as a refresh, so it also starts the auto-refresh timer.
        loadArticles(-1, -1, false,
                true, component.getViewModel().getSearchString());

        // Marks the app ready while this screen exists; onDestroy clears the flag.
        getApp().setReady(true);

        setupToolbar();
        // The notification permission is requested only on a fresh start, not after recreation.
        if (savedInstanceState == null) {
            requestNotificationPermissionIfNeeded();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApp().setReady(false);
    }

    @Override
    protected void onPause() {
        // Stops the auto-refresh loop while the screen is not in front; onResume starts it again.
        super.onPause();

        cancelRefresh();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // On recreation the view model's state is restored here as well as in onCreate.
        component.getViewModel().restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen re-reads the current page and restarts the auto-refresh timer.
        reloadBookmarkState();
        scheduleRefresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The view model writes its own state; onCreate and onRestoreInstanceState read it back.
        component.getViewModel().saveState(outState);
    }

    @Override
    public void onArticleClick(ArticleHeader header) {
        openArticle(header);
    }

    @Override
    public void openArticle(ArticleHeader header) {
        // Articles without an external URL open natively, passing the current page's items if any.
        // Articles with an external URL open in the in-app browser.
        if (TextUtils.isEmpty(header.getExternalUrl())) {
            // The article list handed to the native screen comes from the result's second page.
            PageState result = component.getViewModel().getNewsResult();
            if (result != null && result.getContent() != null &&
                    result.getSecondPage().getArticles() != null) {
                SingleArticleActivity.startArticles(this, header, result.getSecondPage().getArticles());
            } else {
                SingleArticleActivity.startArticle(this, header);
            }
        } else {
            BrowserActivity.start(this, header.getExternalUrl(), null, true);
        }
    }

    @Override
    public void onCloseClicked() {
        getMvpView().hideLoadingIndicator();
    }

    /**
     * Hides the title, home and up affordances and the navigation icon, leaving only the toolbar's
     * custom view.
     */
    protected void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
            toolbar.setTitle("");
        }
    }

    @Override
    public boolean isCategorySelected(int categoryId) {
        return component.getViewModel().getCategoryId() == categoryId;
    }

    /**
     * Skipped while the view model is busy or within 2 seconds of the last accepted call. The time
     * is recorded before the request, so repeats inside the window are dropped even if the load
     * fails.
     */
    @Override
    public void onLoadMore() {
        if (!component.getViewModel().isBusy()) {
            if (isRefreshDue()) {
                long now = System.currentTimeMillis();
                lastRefreshTime = now;

                // The next page follows the selected index: index 3 requests page 4.
                int nextPage = component.getViewModel().getSelectedIndex() + 1;
                boolean fromRefresh = true;
                boolean useCachedResult = true;

                String searchString = null;
                // A search string is passed only while the search category is shown, so other
                // categories page without a filter.
                if (AppUtils.isFindId(component.getViewModel().getCategoryId())) {
                    searchString = component.getViewModel().getSearchString();
                }

                // useCachedResult is passed as the nextPage flag.
                loadArticles(-1, nextPage, useCachedResult,
                        fromRefresh, searchString);
            }
        }
    }

    @Override
    public void refreshView() {
        // Skipped when canRefresh is false or the category is still the -100L placeholder.
        // Otherwise it navigates through ActivityNavigator for the current category before the
        // base refresh runs.
        if (canRefresh()) {
            long categoryId = component.getViewModel().getCategoryId();
            if (categoryId != -100L) {
                ActivityNavigator.navigate(component.getSettings(), categoryId, this);

                super.refreshView();
            }
        }
    }

    private void cancelRefresh() {
        getHandler().removeCallbacks(refreshRunnable);
    }

    /**
     * Removing the pending runnable first leaves at most one queued. The delay is the settings
     * timeout in seconds times 1000L, so 30 gives 30,000 ms, and the long literal makes the
     * product long.
     */
    private void scheduleRefresh() {
        getHandler().removeCallbacks(refreshRunnable);
        getHandler().postDelayed(refreshRunnable, component.getSettings().getTimeoutSeconds() * 1000L);
    }

    /**
     * Loads page 0 of the -777 category as a refresh, with the tag passed as the search string and
     * no next-page flag.
     */
    @Override
    public void onTagSelected(String tag) {
        int categoryId = -777;
        boolean useCachedResult = false;
        boolean fromRefresh = true;

        loadArticles(categoryId, 0, useCachedResult,
                fromRefresh, tag);
    }


    @Override
    public String getScreenName() {
        // Reports the fixed name "Home" for every category shown.
        return "Home";
    }
}
