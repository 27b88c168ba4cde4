/*
 * Builds the category news screen from one inflated layout: a horizontal category menu, a
 * pull-to-refresh news list, banner and sticky ads, a drawer and a sticky action button. User
 * actions such as refresh, load more, search, menu, article and tag clicks, and bookmarks are
 * passed to every registered CategoryPresenter through checkAll. Data flows the other way: the
 * presenter calls showArticles for the menu and showCategoryData for a page. That method records
 * the selected category id, rebinds and scrolls the menu, and passes content and ads to the list
 * controller and the ad views. selectedCategoryId is the shared state, and isSelected answers the
 * menu's selection question from it.
 */
package com.milafen.features.news.category;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.headsgreen.srbijadanas.R;
import com.milafen.utils.CenteredIconButton;

import java.util.List;

import app.ads.AdContainer;
import app.ads.BillboardAdHelper;
import app.ads.BillboardPresenter;
import banner.FragmentCallbacks;
import callback.ViewBinder;
import app.data.ItemBundle;
import app.data.PageState;
import model.AdItem;
import model.ArticleHeader;
import model.ArticleStamp;
import model.MainMenuItem;
import news.list.NewsListController;
import news.list.NewsListListener;
import app.resources.ResourceUtils;
import app.ui.BaseListenerView;
import app.utils.AppUtils;

class CategoryScreen extends BaseListenerView<CategoryView.CategoryPresenter> implements CategoryView, View.OnClickListener,
		CategoryMenuAdapter.MenuItemListener, SwipeRefreshLayout.OnRefreshListener, NewsListListener, FragmentCallbacks,
		AdContainer.Listener {

	private final CategoryMenuAdapter menuAdapter;

	private final RecyclerView menuRecycler;
	private final SwipeRefreshLayout refreshLayout;
	private final NewsListController newsListPresenter;

	/**
	 * Id of the category now shown, 0 until showCategoryData first runs; showCategoryData compares
	 * the new id against it to decide whether scroll positions are reset.
	 */
	private int selectedCategoryId = 0;

	private BillboardPresenter stickyAd;
	private final ViewBinder adBanner;

	private final CoordinatorLayout rootLayout;
	private final LinearLayout footer;
	private final CenteredIconButton stickyButton;

	CategoryScreen(LayoutInflater layoutInflater, ViewGroup rootViewGroup) {
		//noinspection ConstantConditions
		setView(layoutInflater.inflate(R.layout.activity_category, rootViewGroup, false));

		newsListPresenter = new NewsListController(getView().findViewById(R.id.lNewsList));
		newsListPresenter.addListener(this);

		adBanner = new ViewBinder(getView());
		adBanner.addListener(this);

		stickyAd = new BillboardPresenter(getView().findViewById(R.id.vStickyAd));
		stickyAd.addListener(this);

		findView(R.id.imgBtnHamburgerMenu).setOnClickListener(this);
		findView(R.id.imgBtnSearch).setOnClickListener(this);

		menuRecycler = findView(R.id.rvMainMenu);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),
				RecyclerView.HORIZONTAL, false);
		// Created with null items and this screen as its listener; showArticles supplies the list
		// later.
		menuAdapter = new CategoryMenuAdapter(null, this);

		menuRecycler.setHasFixedSize(false);
		menuRecycler.setLayoutManager(layoutManager);
		menuRecycler.setAdapter(menuAdapter);

		// With no item animator, the full rebind in showCategoryData redraws the selection without
		// change animations.
		menuRecycler.setItemAnimator(null);

		refreshLayout = findView(R.id.srNews);
		refreshLayout.setOnRefreshListener(this);
		findView(R.id.imgAppLogo).setOnClickListener(this);
		refreshLayout.setColorSchemeColors(ResourceUtils.getColorCompat(R.color.color_default_highlight,
				getContext()));

		rootLayout = findView(R.id.clMain);
		footer = findView(R.id.lFooter);

		stickyButton = findView(R.id.btnStickyAction);
		stickyButton.setOnClickListener(this);
	}

	/**
	 * Compares each position's adapter item id with selectedCategoryId and scrolls to the first
	 * match; if no position matches, nothing scrolls.
	 */
	private void scrollToSelectedCategory() {
		for (int i = 0; i < menuAdapter.getItemCount(); i++) {
			if (menuAdapter.getItemId(i) == selectedCategoryId) {
				menuRecycler.smoothScrollToPosition(i);
				break;
			}
		}
	}

	private void toggleDrawer() {
		// The drawer layout is looked up on each call and may be absent from this view, in which
		// case nothing happens.
		final DrawerLayout drawerLayout = findView(R.id.drawer_layout);
		if (drawerLayout != null) {
			if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
				drawerLayout.closeDrawer(GravityCompat.START);
			} else {
				drawerLayout.openDrawer(GravityCompat.START);
			}
		}
	}

	@Override
	public void setActionState(int requestCode, FragmentManager fm, boolean loading, String message) {
		// Routes progress by job id. The first-page load drives both the pull-to-refresh spinner
		// and the list, load-more drives only the list, and push registration shows a progress
		// dialog; any other id is ignored.
		if (requestCode == R.id.job_get_landing_data) {
			refreshLayout.setRefreshing(loading);
			newsListPresenter.setActionState(requestCode, fm, loading, message);
		} else if (requestCode == R.id.job_get_more_landing_data) {
			newsListPresenter.setActionState(requestCode, fm, loading, message);
		} else if (requestCode == R.id.job_push_reg_unreg) {
			AppUtils.updateProgressDialog(getContext(), requestCode, fm, loading, message);
		}
	}

	@Override
	public void showCategoryData(PageState result, long categoryId) {
		List<ArticleHeader> sliderArticles = null;
		List<ArticleHeader> regularArticles = null;
		List<ArticleStamp> stamps = null;
		boolean newData = false;

		// When both content and a first page are present, the first-page banners replace the
		// content banners because that block runs second.
		if (result != null) {
			if (result.getContent() != null) {
				sliderArticles = result.getContent().getArticles();
				stamps = result.getContent().getBanners();
			}
			if (result.getFirstPage() != null) {
				regularArticles = result.getFirstPage().getArticles();
				stamps = result.getFirstPage().getBanners();
			}
			// True only for a result that is neither marked loaded nor offline; a null result
			// leaves it false.
			newData = !result.getLoaded() && !result.getOffline();
		}
		// Computed before selectedCategoryId is overwritten: going from 0 to 12 sets resetScroll,
		// while showing 12 again keeps the list and ad positions.
		boolean resetScroll = selectedCategoryId != categoryId;
		// The cast keeps only the low 32 bits of the long id.
		selectedCategoryId = (int) categoryId;
		// A full rebind lets every menu row ask isSelected again with the new id.
		menuAdapter.notifyDataSetChanged();
		scrollToSelectedCategory();

		adBanner.updateCategory(selectedCategoryId, resetScroll);

		if (result != null) {
			newsListPresenter.onAdsLoaded(AppUtils.isZeroId(selectedCategoryId), result.getArticles(), resetScroll);

			// The sticky ad is updated only when an entry of type -500 is found among the result's
			// articles; otherwise it keeps its previous ad.
			AdItem adItem = BillboardAdHelper.findItemByType(result.getArticles().getArticles(), -500);
			if (adItem != null) {
				stickyAd.updateAd(adItem, 0b1100100, resetScroll, resetScroll);
			}
		}

		// The list resets when the category changed or fresh data arrived.
		newsListPresenter.onNewsLoaded(sliderArticles, regularArticles, stamps,
				resetScroll || newData,
				AppUtils.isFindId(categoryId));

		if (resetScroll)
			resetFooterTranslation();

		// A no-results toast appears only when AppUtils.isFindId holds for the id and the result
		// is not yet loaded, has a first page flagged with more data, has a non-empty title and
		// has no first-page articles.
		if (AppUtils.isFindId(categoryId)) {
			if (result != null && !result.getLoaded() && result.getFirstPage() != null && result.getFirstPage().getMore() && !TextUtils.isEmpty(result.getTitle())) {
				if (result.getFirstPage() == null || result.getFirstPage().getArticles() == null
						|| result.getFirstPage().getArticles().isEmpty()) {
					Toast.makeText(getContext(), R.string.no_search_results, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void hideLoadingIndicator() {
		final DrawerLayout drawerLayout = findView(R.id.drawer_layout);
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(GravityCompat.START);
		}
	}

	@Override
	public void showBookmarkAction(int icon, int text) {
		Drawable drawable = AppCompatResources.getDrawable(stickyButton.getContext(), icon);
		stickyButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		stickyButton.setText(text);
		stickyButton.setVisibility(View.VISIBLE);
		stickyButton.requestLayout();
	}

	@Override
	public void onClick(View v) {
		// Only the search, hamburger, logo and sticky buttons register this listener. The logo
		// selects the home category built by AppUtils, just as a menu click would.
		switch (v.getId()) {
			case R.id.imgBtnSearch: {
				openSearch();
				break;
			}
			case R.id.imgBtnHamburgerMenu: {
				toggleDrawer();
				break;
			}
			case R.id.imgAppLogo: {
				onItemClick(AppUtils.createHomeCategory(getContext()));
				break;
			}
			case R.id.btnStickyAction: {
				onStickyActionClick();
				break;
			}
		}
	}

	@Override
	public void showEmptyState() {
		NewsListController listController = newsListPresenter;
		if (listController != null) {
			//Force scroll top every time
			listController.scrollToTop();
		}
		// Also returns the footer to its laid-out position.
		resetFooterTranslation();
	}

	private void openSearch() {
		// Each forwarding method in this class wraps its presenter call in a predicate that always
		// returns true.
		checkAll(new ListenerPredicate<CategoryPresenter>() {
			@Override
			public boolean test(CategoryPresenter listener) {
				listener.onSearchClicked();
				return true;
			}
		});
	}

	private void onStickyActionClick() {
		// The sticky button always asks presenters to delete bookmarks, whatever icon and text
		// showBookmarkAction gave it.
		checkAll(new ListenerPredicate<CategoryPresenter>() {
			@Override
			public boolean test(CategoryPresenter listener) {
				listener.onDeleteBookmarks();
				return true;
			}
		});
	}

	@Override
	public void onAdResized(int height) {
	}

	private void resetFooterTranslation() {
		footer.setTranslationY(0);
	}

	@Override
	public void onAdDismissed(AdContainer ad) {}

	@Override
	public void showArticles(List<MainMenuItem> articles) {
		menuAdapter.updateItems(articles);
	}

	@Override
	public void hideEmptyState() {
		// Only the sticky action button is hidden; showBookmarkAction shows it again.
		stickyButton.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(ItemBundle item) {
		checkAll(new ListenerPredicate<CategoryPresenter>() {
			@Override
			public boolean test(CategoryPresenter listener) {
				listener.onCategorySelected(item);
				return true;
			}
		});
	}

	@Override
	public void onItemBookmark(ArticleHeader item) {
		checkAll(new ListenerPredicate<CategoryPresenter>() {
			@Override
			public boolean test(CategoryPresenter listener) {
				listener.onBookmarkToggle(item);
				return true;
			}
		});
	}

	@Override
	public void onItemShare(ArticleHeader item) {
		// The share callback reaches presenters as onArticleClick with the same article.
		checkAll(new ListenerPredicate<CategoryPresenter>() {
			@Override
			public boolean test(CategoryPresenter listener) {
				listener.onArticleClick(item);
				return true;
			}
		});
	}

	@Override
	public void showBookmarkedState() {
		// Shows the list controller's loading state; showNormalState hides it.
		newsListPresenter.showLoading();
	}

	@Override
	public void showNormalState() {
		newsListPresenter.hideLoading();
	}

	@Override
	public boolean hasPendingData() {
		// Returns whether the news list is scrolled to its top, as the list controller reports it.
		return newsListPresenter.isAtTop();
	}

	@Override
	public boolean isSelected(int id) {
		return selectedCategoryId == id;
	}

	@Override
	public void onTagClick(final String tag) {
		checkAll(new ListenerPredicate<CategoryPresenter>() {
			@Override
			public boolean test(CategoryPresenter listener) {
				listener.onTagSelected(tag);
				return true;
			}
		});
	}

	@Override
	public void onRefresh() {
		// The spinner started by the pull is later driven by setActionState with the landing job
		// id.
		checkAll(new ListenerPredicate<CategoryPresenter>() {
			@Override
			public boolean test(CategoryPresenter listener) {
				listener.onRefresh(false);
				return true;
			}
		});
	}

	@Override
	public void onItemClick(final ArticleHeader article) {
		checkAll(new ListenerPredicate<CategoryPresenter>() {
			@Override
			public boolean test(CategoryPresenter listener) {
				listener.openArticle(article);
				return true;
			}
		});
	}

	@Override
	public void onLoadMore() {
		checkAll(new ListenerPredicate<CategoryPresenter>() {
			@Override
			public boolean test(CategoryPresenter listener) {
				listener.onLoadMore();
				return true;
			}
		});
	}
}
