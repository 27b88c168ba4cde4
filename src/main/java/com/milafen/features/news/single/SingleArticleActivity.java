/*
 * Screen that shows one article inside a pager of related articles and acts on its menu. It starts
 * from either an Intent built by createIntent, carrying the selected article, a filtered article
 * list and a stay in app flag, or from a VIEW deep link that it turns into a one-item list. Its
 * state lives in SingleArticleViewModel, and results from the repository arrive through
 * ActionObserver instances that refresh the list and rebind the article. bindArticle only takes
 * effect for the article at the pager's current position. The component is built in onCreate
 * before anything else reads it.
 */
package com.milafen.features.news.single;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.headsgreen.srbijadanas.R;
import com.talbero.klar_app.activities.ActivityOptionList;
import com.milafen.config.SdActivity;
import com.milafen.features.comments.list.CommentsActivity;
import com.milafen.features.comments.post.LeaveCommentActivity;
import com.milafen.features.news.category.CategoryActivity;
import com.milafen.features.news.single.ArticleView.ArticleMenuListener;
import com.milafen.features.webview.BrowserActivity;
import network.ConnectivityChecker;
import app.data.Article;
import app.data.ArticleOptions;
import news.di.ActivityModule;
import model.ArticleHeader;
import app.factory.ModelFactory;
import app.status.ResultLiveData;
import navigation.ActivityNavigator;
import ui.observer.ActionObserver;
import items.ListItem;
import app.status.RequestResult;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingleArticleActivity extends SdActivity<ArticleView, ArticlePagerFragment, ArticleMenuListener> implements ArticleMenuListener {

    private SingleArticleComponent component;
    /**
     * The last article accepted by bindArticle; refreshView reads it to decide navigation.
     */
    private Article currentArticle;
    /**
     * Read from the intent and from saved state under the same key that onSaveInstanceState
     * writes.
     */
    private boolean stayInAppOnFinish = false;
    /**
     * Created in onCreate and shared by every article load, so both cache and network results go
     * through onArticleLoaded.
     */
    private ActionObserver<RequestResult<Article>> articleObserver;

    /**
     * Both the cache and network loads report into the same articleObserver, so onArticleLoaded
     * can run twice for one nid. The cache result is subscribed first.
     */
    private void observeArticleLiveData(long nid, int commentsCount, String title) {
        // The remote request is created before the cache request, so the view model's
        // articleResult ends up holding the cache request.
        ResultLiveData<Article> serverLive = component.getViewModel().loadArticleRemote(nid, commentsCount, title);
        ResultLiveData<Article> reqLive = component.getViewModel().loadArticle(nid, commentsCount, title);

        if (reqLive != null) {
            reqLive.observe(this, articleObserver);
        }

        if (serverLive != null) {
            serverLive.observe(this, articleObserver);
        }
    }

    private void onBookmarkChanged(boolean bookmarked) {
        SingleArticleViewModel viewModel = component.getViewModel();
        if (bookmarked) {
            Toast.makeText(this, R.string.article_bookmarked, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.article_unbookmarked, Toast.LENGTH_SHORT).show();
        }

        Article currentArticle = getCurrentArticle();

        // An article without data is left unchanged after the toast.
        if (currentArticle != null && currentArticle.getData() != null) {
            // The bookmark flag is stamped onto a rebuilt article, which then replaces the old
            // entry in the view model's list before the page is rebound.
            currentArticle = ModelFactory.withArticleStamp(currentArticle, bookmarked);

            //Update the current article list
            List<Article> aList = Article.replaceInList(viewModel.getArticles(), currentArticle);
            //Update current article list
            viewModel.setArticles(aList);

            //Update UI
            bindArticle(currentArticle);
        }
    }

    private void onArticleLoaded(Article article) {
        if (article != null) {
            SingleArticleViewModel viewModel = component.getViewModel();

            // A loaded article that is not pinned, has data accepted by AppUtils.isKillSwitchItem
            // and has a non-empty URL is never put into the pager; only a sticky one leaves the
            // screen.
            if (!article.getPinned() && article.getData() != null && AppUtils.isKillSwitchItem(article.getData()) && !TextUtils.isEmpty(article.getData().getUrl())) {
                if (article.getSticky()) {
                    //Open the article externally
                    String url = article.getData().getUrl();
                    // finish runs before the browser starts, so the finish override may first open
                    // the category screen when stayInAppOnFinish is set.
                    finish();
                    BrowserActivity.start(getActivityContext(), url, null, true);
                }

            } else {

                //Insert in the list of articles
                Article.upsertInList(article, viewModel.getArticles());

                //Get the position in the article list
                int articlePosition = Article.indexIn(article, viewModel.getArticles());

                //Display loaded articles
                getView().showArticles(viewModel.getArticles(), -1, articlePosition);

                //Bind current article
                bindArticle(article);
            }
        }
    }

    /**
     * The extra keys written here must match those that handleIntent reads back.
     */
    public static Intent createIntent(Context parent, ArticleHeader article, List<ArticleHeader> articleList, boolean stayInAppOnDestroy) {

        final ArticleHeader selectedArticle = article;
        final Article data = ModelFactory.wrapEntity(selectedArticle);

        Intent intent = new Intent(parent, SingleArticleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle b = new Bundle();
        intent.putExtra("article_input", b);
        intent.putExtra("extra_should_stay_in_app_on_finish", stayInAppOnDestroy);
        // The selected article is stored in its own bundle, so it still reaches handleIntent even
        // when the filter below drops it from the list.
        Article.saveToBundle(data, b);

        // A null list becomes a one-item list holding only the selected header, which is how
        // startArticle opens a single article.
        if (articleList == null) {
            articleList = new ArrayList<>(1);
            articleList.add(selectedArticle);
        }

        // Only headers that AppUtils.isRegularId accepts become pager entries, so the list may end
        // up shorter than the input or even empty.
        final List<Article> articles = new ArrayList<>(articleList.size() + 32);
        for (ArticleHeader a : articleList) {
            if (AppUtils.isRegularId(a.getTypeId())) {
                articles.add(ModelFactory.wrapEntityAlias(a));
            }
        }

        Bundle ib = new Bundle();
        intent.putExtra("article_index", ib);
        Article.saveListToBundle(articles, ib);

        return intent;
    }

    public static boolean startFromUri(AppCompatActivity parent, String uri) {
        // Sends a VIEW intent with the URI as data, which handleIntent treats as a deep link; it
        // always returns true.
        parent.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri), parent, SingleArticleActivity.class));
        return true;
    }

    public static boolean startArticle(AppCompatActivity parent, ArticleHeader article) {
        // Without a connection, the no-internet dialog is shown and false is returned, and no
        // activity is started.
        try {
            ConnectivityChecker.checkConnection(parent);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(parent);
            return false;
        }

        parent.startActivity(createIntent(parent, article, null, false));
        return true;
    }

    public static boolean startArticles(AppCompatActivity parent, ArticleHeader article, List<ArticleHeader> articleList) {
        try {
            ConnectivityChecker.checkConnection(parent);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(parent);
            return false;
        }

        parent.startActivity(createIntent(parent, article, articleList, false));
        return true;
    }


    /**
     * The value passed in is the picked font size item id, for example 200 for the normal size,
     * and it is handed to rateItem unchanged.
     */
    private void onItemUpdated(int position) {
        ResultLiveData<Void> rateResult = component.getViewModel().rateItem(position);
        if (rateResult != null) {
            rateResult.observe(this, new ActionObserver<RequestResult<Void>>(this, getView()) {
                @Override
                protected void handleFinished(RequestResult<Void> result) {
                    super.handleFinished(result);

                    //Refresh the entire list
                    SingleArticleViewModel viewModel = component.getViewModel();
                    // The list is replaced by a copy after the request finishes, and then every
                    // page is shown again with -1 for both positions.
                    viewModel.setArticles(Article.copyList(viewModel.getArticles()));

                    //Display the updated articles
                    SingleArticleActivity.this.getView().showArticles(viewModel.getArticles(), -1, -1);

                }
            });

        }
    }

    private boolean isCurrentArticle(Article article) {
        final int articleIndex = Article.indexIn(article, component.getViewModel().getArticles());
        // Is true only if the article's index in the view model list equals the pager's current
        // position.
        return getView().getCurrentPosition() == articleIndex;
    }

    private Article getCurrentArticle() {
        int position = getView().getCurrentPosition();
        // Returns null for a negative position, a null list or a position past the list end, so
        // callers check for null before using the result.
        if (position >= 0) {
            List<Article> articles = component.getViewModel().getArticles();
            if (articles != null && articles.size() > position) {
                return articles.get(position);
            }
        }

        return null;
    }

    @Override
    public void openLeaveComment() {
        Article article = getCurrentArticle();
        if (article != null && article.getData() != null) {
            LeaveCommentActivity.launch(this, article.getData().getNid());
        }
    }

    public void bindArticle(Article article) {

        // Articles on other pages are ignored, so a result for a page the user has swiped away
        // neither changes the title nor triggers navigation.
        if (isCurrentArticle(article)) {
            if (article.getData() != null) {
                setScreenTitle(article.getData().getScreenTitle());
            } else {
                // An article without data falls back to the app name as the screen title.
                setScreenTitle(getString(R.string.app_name));
            }

            getView().updateMenu(this, article.getAd() != null);

            setArticle(article);
        }
    }

    @Override
    public void onArticleSelected(Article article) {
        resetView();
        bindArticle(article);
    }

    public void setArticle(Article article) {
        currentArticle = article;
        refreshView();
    }

    @Override
    public void showFontSizeDialog() {
        // The ids 100, 200 and 300 come back through onActivityResult as extra_item_id once the
        // user picks an entry.
        ListItem[] listItems = {
                new ListItem(100L, getString(R.string.font_size_small)),
                new ListItem(200L, getString(R.string.font_size_normal)),
                new ListItem(300L, getString(R.string.font_size_large))
        };


        // Request code 100 is the same code that onActivityResult checks for.
        ActivityOptionList.start(this, listItems, getString(R.string.select_font_size), R.id.dialog_change_font_size, 100);

    }

    @Override
    public void openComments() {
        Article article = getCurrentArticle();
        if (article != null && article.getData() != null) {
            CommentsActivity.launch(this, article.getData().getNid());
        }
    }

    @Override
    public void shareArticle() {

        Article article = getCurrentArticle();
        // Nothing is shared unless the current article has data with a non-empty URL.
        if (article == null || article.getData() == null || TextUtils.isEmpty(article.getData().getUrl())) {
            return;
        }


        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "\"" + article.getData().getTitle() + "\"");
        share.putExtra(Intent.EXTRA_TEXT, article.getData().getUrl());

        boolean applicationFound = true;

        List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(share, 0);

        // When no installed activity accepts a plain text ACTION_SEND, an alert is shown rather
        // than an empty chooser.
        if (resInfoList == null || resInfoList.isEmpty()) {
            applicationFound = false;
        }

        if (applicationFound) {

            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(Intent.createChooser(share, "\"" + article.getData().getTitle() + "\""));

        } else {

            AppUtils.showAlertDialog(this, getString(R.string.share_app_not_found));

        }


    }


    @Override
    protected void handleIntent(Intent intent, Bundle state) {
        super.handleIntent(intent, state);
        SingleArticleViewModel viewModel = component.getViewModel();
        // Saved state is applied first, but a non-null intent then overwrites stayInAppOnFinish
        // with its own extra.
        if (state != null) {
            viewModel.restoreState(state);
            stayInAppOnFinish = state.getBoolean("extra_should_stay_in_app_on_finish", false);
        }

        Article currentArticle = null;
        if (intent != null) {
            String action = intent.getAction();
            Uri data = intent.getData();
            boolean hasParameters = false;

            // Only a VIEW action with a data URI counts as a deep link; any other intent is read
            // from the extras written by createIntent.
            if (!TextUtils.isEmpty(action) && data != null && action.equals(Intent.ACTION_VIEW)) {

                //This is a deep link!
                hasParameters = true;

                final String deepLink = data.toString();
                final String path = AppUtils.stripUrlPrefix(getApplicationContext(), deepLink);

                // A link that strips down to an empty path opens category 0 and finishes without
                // posting the display step.
                if (TextUtils.isEmpty(path)) {
                    //Open home page
                    CategoryActivity.openCategory(this, 0);
                    finish();
                    return;
                }

                //Extract the node id from the path
                final Pattern idPattern = Pattern.compile("^node/([0-9]+)$");
                final Matcher idMatcher = idPattern.matcher(path);

                ArticleHeader articleHeader = null;

                // For example, the path node/123 gives nid 123 and a placeholder header, while
                // node/0 fails the nid check and falls back to the full link.
                if (idMatcher.matches()) {
                    long nid = Long.parseLong(idMatcher.group(1));

                    if (nid > 0) {
                        //Convert path to id
                        articleHeader = ModelFactory.placeholderEntity(nid, 0);
                    }
                }


                //Fall back to the full link
                if (articleHeader == null) {
                    articleHeader = ModelFactory.stringEntity(deepLink, 0);
                }

                // A deep link replaces the list with a single item and leaves currentArticle null,
                // so the posted step passes null to setCurrentArticle and indexIn.
                final List<Article> aList = new ArrayList<>(1);
                aList.add(ModelFactory.wrapEntity(articleHeader));
                viewModel.setArticles(aList);

            }


            if (!hasParameters) {
                // The selected article is upserted into the list, since createIntent may have
                // filtered it out of article_index.
                currentArticle = Article.fromBundle(intent.getBundleExtra("article_input"));
                viewModel.setArticles(Article.listFromBundle(intent.getBundleExtra("article_index")));
                //Insert current article in the list of all articles
                Article.upsertInList(currentArticle, viewModel.getArticles());
            }

            stayInAppOnFinish = intent.getBooleanExtra("extra_should_stay_in_app_on_finish", false);

        }

        // Copied to a final local so that the posted Runnable can capture it.
        final Article finalCurrentArticle = currentArticle;

        // Show the articles on a later pass of the message loop
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                SingleArticleViewModel viewModel = component.getViewModel();
                // Runs after the handler has taken the message, so the view model is updated and
                // the pager is filled from that later step rather than inside handleIntent.
                viewModel.setCurrentArticle(finalCurrentArticle);
                //Get the index of the provided article in the list
                int selectedArticleIndex = Article.indexIn(finalCurrentArticle, viewModel.getArticles());
                //Show all articles
                getView().showArticles(viewModel.getArticles(), selectedArticleIndex, -1);
            }
        });

    }

    @Override
    public void finish() {

        // The category screen is opened only when this screen was asked to stay in the app and
        // getMilaFen reports not ready.
        if (stayInAppOnFinish && !getMilaFen().isReady()) {
            CategoryActivity.openCategory(this, 0);
        }

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK && data != null) {
                    // extra_item_id arrives as a long item id, for example 300 for the large size,
                    // and -1 means the extra was missing.
                    int fontSize = (int) data.getLongExtra("extra_item_id", -1);
                    //Set selected font size
                    if (fontSize != -1) {
                        onItemUpdated(fontSize);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        SingleArticleViewModel viewModel = component.getViewModel();
        Article currentArticle = viewModel.getCurrentArticle();
        //An article opened from a notification leads to the website on back
        if (currentArticle != null && currentArticle.getData() != null && "notification".equals(currentArticle.getData().getType()) && currentArticle.getData().getNid() > 0) {
            //Construct url
            final String url = component.getSettings().getWebsiteUrl().toString();
            BrowserActivity.openUrlExternally(getActivityContext(), url);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Create new component
        component = DaggerSingleArticleComponent.builder()
                .setNetworkModule(getMilaFen().getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .build();

        super.onCreate(savedInstanceState);

        // Call factory methods to provide all necessary objects for this screen
        component.getView();


        //Pass the component to the view
        getView().setComponent(component);

        articleObserver = new ActionObserver<RequestResult<Article>>(this, getView()) {
            @Override
            protected void handleFailed(RequestResult<Article> result) {
                super.handleFailed(result);
                // A failed load is passed on as null, and onArticleLoaded ignores null, so the
                // pager stays as it was.
                onArticleLoaded(null);
            }

            @Override
            protected void handleFinished(RequestResult<Article> result) {
                super.handleFinished(result);

                // A finished result may carry null data, which onArticleLoaded ignores in the same
                // way.
                onArticleLoaded(result.data);
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        getView().pauseView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getView().refreshView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model writes its state first, and the flag is stored next to it under the key
        // that handleIntent reads back.
        component.getViewModel().saveState(outState);
        outState.putBoolean("extra_should_stay_in_app_on_finish", stayInAppOnFinish);
    }

    @Override
    public String getScreenName() {
        return "Single Article";
    }


    @Override
    public void refreshView() {

        if (canRefresh()) {

            // getNavigationTarget may be null. super.refreshView only runs when navigation is handled
            // here.
            if (currentArticle != null && currentArticle.getData() != null && currentArticle.getData().getTypeId() != 0 &&
                    component.getNavigationTarget() != null) {

                ActivityNavigator.handleNavigation(component.getSettings(), component.getNavigationTarget(), currentArticle.getData(), this);

                super.refreshView();
            }

        }
    }

    @Override
    public void bookmarkArticle() {

        Article article = getCurrentArticle();
        if (article == null || article.getData() == null) {
            return;
        }

        //Load article status
        ResultLiveData<ArticleOptions> liveData = component.getViewModel().fetchBookmarkStatus(article.getData().getNid(), true, false);
        if (liveData != null) {
            liveData.observe(this, new ActionObserver<RequestResult<ArticleOptions>>(this, getView()) {
                @Override
                protected void handleFinished(RequestResult<ArticleOptions> result) {
                    super.handleFinished(result);

                    // A finished result without data leaves the bookmark state and the page
                    // unchanged.
                    if (result.data != null) {
                        onBookmarkChanged(result.data.getEnabled());
                    }
                }
            });
        }
    }

    @Override
    public void observeArticle(long id, int number, String langCode) {

        observeArticleLiveData(id, number, langCode);
    }
}
