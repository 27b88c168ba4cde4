/*
 * Drives one page of the article pager: the widgets it fills, its three billboard ad slots and an
 * embedded browser view, all built from a root view given at construction. setView looks up the
 * widgets, injects dependencies and creates the browser view. Only after that can bindArticle or
 * the attach and callback methods run, since they use that state. bindArticle either loads the
 * article's HTML or asks listeners for the details, and it reports page events to listeners
 * through checkAll. Bookmark state is stored by setBookmarkState and drawn onto the menu the next
 * time the activity prepares it.
 */
package com.milafen.features.news.single;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.headsgreen.srbijadanas.R;
import com.milafen.features.webview.BrowserActivity;
import com.milafen.features.webview.BrowserView;
import com.milafen.features.webview.BrowserViewImpl;
import com.milafen.startup.MilaFen;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import model.AdItem;
import app.ads.AdContainer;
import app.ads.BillboardAdHelper;
import app.ads.BillboardPresenter;
import api.FeedApi;
import api.SdApiClient;
import news.di.SingleArticleView;
import app.glide.ScheduledTask;
import app.data.Article;
import app.data.ArticleList;
import base.BaseView;
import com.bumptech.glide.Glide;
import app.ui.BaseListenerView;
import app.utils.AppUtils;

/**
 * A plain view holder, not an Android Fragment: the pager adapter keeps one per created page and
 * the pager host registers as its listener.
 */
public class ArticleFragment extends BaseListenerView<SingleArticleView> implements BaseView,
		BrowserView.Listener,
		View.OnClickListener,
		AdContainer.Listener {

	/**
	 * Its logger and config are used by bindArticle, so it must be injected before any article is
	 * bound.
	 */
	@Inject
	ScheduledTask settings;
	@Inject
	FeedApi feedApi;
	private BrowserViewImpl webFragment;
	private ViewGroup contentContainer;
	private ImageView articleImage;
	private TextView imageSourceView;
	private TextView titleView;
	private TextView timeCreatedView;
	private TextView forspanView;
	private TextView timeChangedView;
	private BillboardPresenter topAd;
	private BillboardPresenter middleAd;
	private BillboardPresenter bottomAd;
	private NestedScrollView scroller;
	/**
	 * Set only by setBookmarkState and read when the menu is prepared, so it can differ from the
	 * icon until the menu is invalidated.
	 */
	private boolean bookmarked;
	/**
	 * Starts false, so the bookmark item stays hidden until the pager host reports the article's
	 * bookmark state.
	 */
	private boolean bookmarkVisible;

	/**
	 * Delegates to setView, so every widget lookup and the injection happen at construction time.
	 */
	ArticleFragment(View root) {
		setView(root);
	}

	/**
	 * Called from prepareMenu; a menu without the bookmark item is left untouched.
	 */
	private void updateBookmarkMenu(Menu menu) {
		MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
		if (bookmarkItem != null) {
			bookmarkItem.setIcon(isBookmarked() ? R.drawable.ic_bookmark_white_active : R.drawable.ic_bookmark_white);
			bookmarkItem.setVisible(bookmarkVisible);
		}
	}

	/**
	 * The pager forwards action state to its current page, but a page has nothing to update.
	 */
	@Override
	public void setActionState(int requestCode, FragmentManager fragmentManager, boolean isSubscribed, String paymentPhoneNo) {

	}

	/**
	 * The base class may leave no view. Then nothing is looked up or injected, and settings stays
	 * null. Injection here must happen before bindArticle, which uses settings.
	 */
	@Override
	public void setView(@NonNull View root) {
		super.setView(root);
		if (getView() == null) return;

		contentContainer = findView(R.id.vArticleContent);
		scroller = findView(R.id.vArticleScroller);
		((MilaFen) getContext().getApplicationContext())
				.getAppComponent()
				.inject(this);
		topAd = new BillboardPresenter(getView().findViewById(R.id.vTopAd));
		topAd.addListener(this);
		middleAd = new BillboardPresenter(getView().findViewById(R.id.vMiddleAd));
		middleAd.addListener(this);
		bottomAd = new BillboardPresenter(getView().findViewById(R.id.vBottomAd));
		bottomAd.addListener(this);
		articleImage = findView(R.id.imgSingle);
		imageSourceView = findView(R.id.tvImageSource);
		titleView = findView(R.id.tvTitle);
		timeCreatedView = findView(R.id.tvTimeCreated);
		timeChangedView = findView(R.id.tvTimeChanged);
		forspanView = findView(R.id.tvForspan);
		Button leaveComment = findView(R.id.btnLeaveComment);
		leaveComment.setOnClickListener(this);
		// Every attach method and setCallbacks dereferences this field, so they need setView to
		// have run with a real view.
		webFragment = new BrowserViewImpl(getView(), false);
		webFragment.addListener(this);
		scroller.setNestedScrollingEnabled(true);
	}

	/**
	 * Steps run in order: content visibility, header texts, image, then HTML or a details request,
	 * then showArticle to listeners, then the three ad slots.
	 */
	public void bindArticle(final Article article) {
		settings.getLogger().log(getClassName(), "Refreshing article " +
				(article.getData() == null ? " null " : article.getData().getId()));
		SimpleDateFormat dateFormat = AppUtils.createDateFormat();
		SimpleDateFormat timeFormat = AppUtils.createTimeFormat();
		// INVISIBLE keeps the layout space; an article with nid 0 or an empty URL is hidden while
		// its header still fills in.
		if (article.getData().getNid() <= 0 || TextUtils.isEmpty(article.getData().getUrl())) {
			contentContainer.setVisibility(View.INVISIBLE);
		} else {
			contentContainer.setVisibility(View.VISIBLE);
		}
		// Timestamps are delivered in seconds
		long createdMs = article.getData().getCreatedAt() * 1000L;
		long modifiedMs = article.getData().getModifiedAt() * 1000L;
		String sourceImage = article.getData().getImageSource();
		if (!TextUtils.isEmpty(sourceImage)) {
			imageSourceView.setVisibility(View.VISIBLE);
			imageSourceView.setText(sourceImage);
		} else {
			imageSourceView.setVisibility(View.INVISIBLE);
		}
		titleView.setText(article.getData().getTitle());
		// With createdAt 90 and modifiedAt 90 both give 90000 ms and the changed time is hidden;
		// modifiedAt 150 gives 150000 and shows it.
		timeChangedView.setVisibility(modifiedMs == createdMs ? View.INVISIBLE : View.VISIBLE);
		timeCreatedView.setText(AppUtils.formatDateAndTime(createdMs, dateFormat, timeFormat));
		// Only the time part is shown for the modification, formatted with the same timeFormat
		// used for the created line.
		timeChangedView.setText(timeFormat.format(modifiedMs));
		forspanView.setText(article.getData().getForspan());
		// The placeholder shows until the bitmap arrives, and each rebind starts a new load into
		// the same ImageView.
		Glide
				.with(articleImage.getContext())
				.asBitmap()
				.apply(new com.bumptech.glide.request.RequestOptions()
						.placeholder(R.drawable.ic_article_image_placeholder))
				.load(article.getData().getImageUrl())
				.into(articleImage);
		// With meta the HTML is already at hand; the base URL is used both to rewrite link targets
		// and as the page's base for loadHtml.
		if (article.getMeta() != null) {
			String prefix = SdApiClient.stripBlankTargets(article.getMeta().getHtml(), settings.getConfig().getBaseUrl().toString());
			// Resumes first because pauseOtherPages may have paused this page's browser view while
			// it was off screen.
			webFragment.resume();
			webFragment.loadHtml(settings.getConfig().getBaseUrl().toString(),
					prefix,
					article.getExtra().getTemplate(),
					AppUtils.getFontSizeForZoom(getContext(), article.getExtra().getZoom()));
		} else {
			// Without meta the listeners are asked for details; the pager host turns this into
			// observeArticle with the article's nid, sort order and URL.
			checkAll(new ListenerPredicate<SingleArticleView>() {
				@Override
				public boolean test(SingleArticleView listener) {
					listener.showArticleDetails(article);
					return true;
				}
			});
		}


		// Sent in both branches with isInitialDataLoad false; the pager host uses it only to
		// update the sticky ad.
		checkAll(new ListenerPredicate<SingleArticleView>() {
			@Override
			public boolean test(SingleArticleView listener) {
				listener.showArticle(article, false);
				return true;
			}
		});
		// Each slot is updated only when the list holds an item of its type, so a slot without a
		// match keeps whatever ad it showed before.
		ArticleList list = article.getArticleList();
		if (list != null) {
			AdItem item = BillboardAdHelper.findItemByType(list.getArticles(), -999);
			if (item != null) {
				topAd.updateAd(item, 100, false, false);
			}
			item = BillboardAdHelper.findItemByType(list.getArticles(), 1);
			if (item != null) {
				middleAd.updateAd(item, 200, false, false);
			}
			item = BillboardAdHelper.findItemByType(list.getArticles(), 5);
			if (item != null) {
				bottomAd.updateAd(item, 200, false, false);
			}
		}
	}

	/**
	 * Null-safe because webFragment is only created when setView found a view.
	 */
	public void pauseWebView() {
		if (webFragment != null) {
			webFragment.pause();
		}
	}

	/**
	 * invalidateOptionsMenu makes the activity prepare its menu again, which reaches prepareMenu
	 * and shows the item with the right icon.
	 */
	public void setBookmarkState(AppCompatActivity activity, boolean hasArticle) {
		this.bookmarked = hasArticle;
		bookmarkVisible = true;
		activity.invalidateOptionsMenu();
	}

	@Override
	public void onClick(View v) {
		// Handled here through listeners rather than directly, so the pager host decides how the
		// comment screen opens.
		if (v.getId() == R.id.btnLeaveComment) {
			checkAll(new ListenerPredicate<SingleArticleView>() {
				@Override
				public boolean test(SingleArticleView listener) {
					listener.openLeaveComment();
					return true;
				}
			});
		}
	}

	@Override
	public void openExternally(String url) {
		BrowserActivity.openUrlExternally(getContext(), url);
	}

	public void resumeWebView() {
		if (webFragment != null) {
			webFragment.resume();
		}
	}

	@Override
	public void onPageStarted(String url) {

	}

	@Override
	public void onPageFinished(String url) {

	}

	@Override
	public void openInTwitter(String url) {

	}

	@Override
	public void openPackageOrFallback(String url) {

	}

	/**
	 * The pager passes null here, clearing any progress view on the browser view.
	 */
	public void attachTopView(View progressView) {
		webFragment.setProgressView(progressView);
	}

	public void attachBottomView(View customView) {
		webFragment.setCustomView(customView);
	}

	public void attachContentView(ViewGroup view) {
		webFragment.setCustomViewContainer(view);
	}

	/**
	 * Requires setView to have created webFragment, as do the three attach methods above.
	 */
	public void setCallbacks(SingleArticleComponent callbacks) {
		webFragment.attach(callbacks);
	}

	/**
	 * The pager hears this page's events (details to load, sticky ad, bookmark, leave comment).
	 */
	public void setPagerHost(ArticlePagerAdapter.ArticlePagerHost host) {
		addListener(host);
	}

	/**
	 * The page's root view, which the adapter adds to and removes from the pager.
	 */
	public View getRootView() {
		return getView();
	}

	/**
	 * The item is hidden at creation; prepareMenu shows it once setBookmarkState has set
	 * bookmarkVisible.
	 */
	@Override
	public void createOptionsMenu(MenuInflater menuInflater, Menu menu) {
		super.createOptionsMenu(menuInflater, menu);
		menuInflater.inflate(R.menu.single_article_menu, menu);
		MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
		if (bookmarkItem != null) {
			bookmarkItem.setVisible(false);
		}

	}

	/**
	 * The base class result is ignored, so only the bookmark item reports itself handled.
	 */
	@Override
	public boolean handleMenuItem(MenuItem item) {
		super.handleMenuItem(item);
		boolean handled = false;
		if (item.getItemId() == R.id.action_bookmark) {
			// The bookmark tap is sent as showError, which the pager host maps to bookmarkArticle.
			checkAll(new ListenerPredicate<SingleArticleView>() {
				@Override
				public boolean test(SingleArticleView listener) {
					listener.showError();
					return true;
				}
			});
			handled = true;
		}
		return handled;
	}

	/**
	 * Returns true whatever the base class returns, so the menu is displayed.
	 */
	@Override
	public boolean prepareMenu(Menu menu) {
		super.prepareMenu(menu);
		updateBookmarkMenu(menu);
		return true;
	}

	private boolean isBookmarked() {
		return bookmarked;
	}

	@Override
	public void onAdDismissed(AdContainer container) {

	}

	@Override
	public void onAdResized(int height) {

	}

	/**
	 * Used when the page must show its top again, such as after a rebind.
	 */
	public void scrollToTop() {
		scroller.scrollTo(0, 0);
	}

}
