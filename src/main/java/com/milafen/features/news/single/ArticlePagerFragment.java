/*
 * Hosts the article screen: a ViewPager of ArticleFragment pages built by ArticlePagerAdapter, a
 * sticky ad and a bottom navigation bar. showArticles hands the list to the adapter and binds
 * either one page or every created page. Selecting a page pauses the other pages' browser views,
 * binds the new one and tells ArticleMenuListener listeners. Page events return through the
 * SingleArticleView methods and are passed on to those listeners. Action state, pausing, resuming
 * and menu calls go to whichever page holder sits at the pager's current item.
 */
package com.milafen.features.news.single;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.headsgreen.srbijadanas.R;

import java.util.List;

import model.AdItem;
import app.ads.AdContainer;
import app.ads.BillboardAdHelper;
import app.ads.BillboardPresenter;
import news.di.SingleArticleView;
import app.data.Article;
import app.data.ArticleList;
import base.BaseView;
import app.ui.BaseListenerView;

public class ArticlePagerFragment extends BaseListenerView<ArticleView.ArticleMenuListener> implements ArticleView,
		SingleArticleView,
		ArticlePagerAdapter.ArticlePagerHost,
		BottomNavigationView.OnNavigationItemSelectedListener,
		AdContainer.Listener,
		ViewPager.OnPageChangeListener {

	private final ViewPager pager;
	private final FrameLayout videoContainer;
	private final ArticlePagerAdapter adapter;
	private final BillboardPresenter stickyAd;
	private final View articleRoot;
	/**
	 * Held only for getComponent; nothing in this class passes it to the pages.
	 */
	private SingleArticleComponent parentCallbacks;

	/**
	 * The layout is inflated first because every findView below and the sticky ad need the root
	 * view.
	 */
	ArticlePagerFragment(LayoutInflater layoutInflater, ViewGroup container) {
		setView(layoutInflater.inflate(R.layout.activity_single_article, container, false));
		pager = findView(R.id.vArticleViewPager);
		videoContainer = findView(R.id.flVideo);
		articleRoot = findView(R.id.vArticleRoot);
		// The adapter starts without articles and gets this object as the host its pages report
		// to.
		adapter = new ArticlePagerAdapter(null, this);
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(this);
		BottomNavigationView navigationView = findView(R.id.bnavFooter);
		navigationView.setOnNavigationItemSelectedListener(this);

		stickyAd = new BillboardPresenter(getView().findViewById(R.id.vStickyAd));
		stickyAd.addListener(this);
	}

	/**
	 * Walks the keys of the created holders; with holders at 2, 3 and 4 and position 3, pages 2
	 * and 4 are paused.
	 */
	private void pauseOtherPages(int position) {
		SparseArray<ArticleFragment> viewHolders = adapter.getViewHolders();
		if (viewHolders != null) {
			for (int i = 0; i < viewHolders.size(); i++) {
				int key = viewHolders.keyAt(i);
				if (position != key) {
					viewHolders.get(key).pauseWebView();
				}
			}
		}
	}

	/**
	 * Rebinds only pages whose holders exist, each through bindPage's bounds checks.
	 */
	private void refreshAllPages() {
		SparseArray<ArticleFragment> viewHolders = adapter.getViewHolders();
		if (viewHolders != null) {
			for (int i = 0; i < viewHolders.size(); i++) {
				bindPage(viewHolders.keyAt(i));
			}
		}

	}

	@Override
	public void showArticles(List<Article> articles, int setCurrentItem, int position) {
		// The adapter gets the list before the current item changes, so any page selection that
		// follows finds the new articles.
		adapter.updateArticles(articles, position);
		if (setCurrentItem >= 0) {
			pager.setCurrentItem(setCurrentItem);
		}
		// A negative position rebinds every created page instead of one.
		if (position >= 0) {
			bindPage(position);
		} else {
			refreshAllPages();
		}
	}

	/**
	 * Returns quietly for a negative position, a missing list, an index past the end (three
	 * articles and position 3) or a page not yet created.
	 */
	private void bindPage(int position) {
		if (position < 0) return;
		if (adapter.getArticles() == null || adapter.getArticles().size() <= position) {
			return;
		}
		Article article = adapter.getArticles().get(position);
		ArticleFragment viewHolder = adapter.getViewHolder(position);
		if (viewHolder != null) {
			// The views are attached before bindArticle so the browser view has its containers
			// when HTML loads.
			viewHolder.attachBottomView(articleRoot);
			viewHolder.attachContentView(videoContainer);
			viewHolder.attachTopView(null);
			viewHolder.bindArticle(article);
		}
	}

	@Override
	public void setActionState(int requestCode, FragmentManager fragmentManager, boolean isSubscribed, String paymentPhoneNo) {
		BaseView viewHolder = currentPageFragment();
		if (viewHolder != null) {
			viewHolder.setActionState(requestCode, fragmentManager, isSubscribed, paymentPhoneNo);
		}
	}

	@Override
	public void pauseView() {
		ArticleFragment viewHolder = currentPageFragment();
		if (viewHolder != null) {
			viewHolder.pauseWebView();
		}
	}

	@Override
	public void updateMenu(AppCompatActivity activity, boolean hasArticle) {
		ArticleFragment viewHolder = currentPageFragment();
		if (viewHolder != null) {
			viewHolder.setBookmarkState(activity, hasArticle);
		}
	}

	@Override
	public void showArticleDetails(final Article article) {
		checkAll(new ListenerPredicate<ArticleMenuListener>() {
			@Override
			public boolean test(ArticleMenuListener listener) {
				// Passes the nid, sort order and URL of the article that lacked meta.
				listener.observeArticle(article.getData().getNid(), article.getData().getSortOrder(), article.getData().getUrl());
				return true;
			}
		});
	}

	@Override
	public void showArticle(Article article, boolean isInitialDataLoad) {
		ArticleList extra = article.getArticleList();
		if (extra != null) {
			// The sticky ad is updated only when an item of that type is found; otherwise the
			// previous ad stays.
			AdItem item = BillboardAdHelper.findItemByType(extra.getArticles(), -500);
			if (item != null) {
				stickyAd.updateAd(item, 100, false, isInitialDataLoad);
			}
		}
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		// Every branch only notifies listeners; the actual screens or dialogs open elsewhere.
		switch (item.getItemId()) {
			case R.id.action_change_font_size:
				checkAll(new ListenerPredicate<ArticleMenuListener>() {
					@Override
					public boolean test(ArticleMenuListener listener) {
						listener.showFontSizeDialog();
						return true;
					}
				});
				break;
			case R.id.action_comments:
				checkAll(new ListenerPredicate<ArticleMenuListener>() {
					@Override
					public boolean test(ArticleMenuListener listener) {
						listener.openComments();
						return true;
					}
				});
				break;
			case R.id.action_leave_comment:
				checkAll(new ListenerPredicate<ArticleMenuListener>() {
					@Override
					public boolean test(ArticleMenuListener listener) {
						listener.openLeaveComment();
						return true;
					}
				});
				break;
			case R.id.action_share:
				checkAll(new ListenerPredicate<ArticleMenuListener>() {
					@Override
					public boolean test(ArticleMenuListener listener) {
						listener.shareArticle();
						return true;
					}
				});
				break;
			default:
				break;
		}
		// Returning false leaves no navigation item shown as selected, so the bar acts as a row of
		// buttons.
		return false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The list is read before binding, and the listener is told only when the position is
		// inside it.
		List<Article> articles = adapter.getArticles();
		pauseOtherPages(position);
		bindPage(position);
		if (articles != null && articles.size() > position) {
			final Article article = articles.get(position);
			checkAll(new ListenerPredicate<ArticleMenuListener>() {
				@Override
				public boolean test(ArticleMenuListener listener) {
					listener.onArticleSelected(article);
					return true;
				}
			});
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Resumes only the current page; the others stay paused until selected.
	 */
	@Override
	public void refreshView() {
		ArticleFragment viewHolder = currentPageFragment();
		if (viewHolder != null) {
			viewHolder.resumeWebView();
		}
	}

	/**
	 * When no holder exists at the current item, only the base menu is created.
	 */
	@Override
	public void createOptionsMenu(MenuInflater menuInflater, Menu menu) {
		super.createOptionsMenu(menuInflater, menu);
		ArticleFragment viewHolder = currentPageFragment();
		if (viewHolder != null) {
			viewHolder.createOptionsMenu(menuInflater, menu);
		}
	}

	/**
	 * Falls back to the base class only when there is no current page.
	 */
	@Override
	public boolean handleMenuItem(MenuItem item) {
		ArticleFragment viewHolder = currentPageFragment();
		if (viewHolder != null) {
			return viewHolder.handleMenuItem(item);
		} else {
			return super.handleMenuItem(item);
		}
	}

	/**
	 * Returns false with no current page.
	 */
	@Override
	public boolean prepareMenu(Menu menu) {
		super.prepareMenu(menu);
		ArticleFragment viewHolder = currentPageFragment();
		if (viewHolder != null) {
			return viewHolder.prepareMenu(menu);
		} else {
			return false;
		}
	}

	/**
	 * Returns null when the adapter has no holder for the pager's current item.
	 */
	private ArticleFragment currentPageFragment() {
		return adapter.getViewHolder(pager.getCurrentItem());
	}

	@Override
	public void onAdDismissed(AdContainer container) {

	}

	@Override
	public void onAdResized(int height) {

	}

	@Override
	public void openLeaveComment() {
		checkAll(new ListenerPredicate<ArticleMenuListener>() {
			@Override
			public boolean test(ArticleMenuListener listener) {
				listener.openLeaveComment();
				return true;
			}
		});
	}

	@Override
	public void setComponent(SingleArticleComponent component) {
		this.parentCallbacks = component;
	}

	@Override
	public int getCurrentPosition() {
		return pager.getCurrentItem();
	}

	@Override
	public SingleArticleComponent getComponent() {
		return parentCallbacks;
	}

	/**
	 * Nothing shows a loading state on this screen, so there is nothing to hide.
	 */
	@Override
	public void hideLoading() {
	}

	/**
	 * The page's bookmark menu tap arrives here, so it becomes a bookmarkArticle request to the
	 * listeners.
	 */
	@Override
	public void showError() {
		checkAll(new ListenerPredicate<ArticleMenuListener>() {
			@Override
			public boolean test(ArticleMenuListener listener) {
				listener.bookmarkArticle();
				return true;
			}
		});
	}

}
