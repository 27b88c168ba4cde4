/*
 * Keeps the category screen's state across configuration changes and hands loads to repositories
 * that are injected through setters and must be set before the matching call. loadNews decides
 * from the requested id, the current id and the cache flag whether a landing request is needed,
 * while the other loaders call straight through. The current category id and search string are the
 * state saved to and restored from a Bundle.
 */
package com.milafen.features.news.category;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.data.ArticleOptions;
import app.data.ArticleRepository;
import app.data.GeneralRepository;
import app.data.LandingRepository;
import app.data.LandingRequest;
import app.data.MainMenuData;
import app.data.PageState;
import app.data.RefreshResult;
import app.status.ResultLiveData;

public class NewsCategoryViewModel extends ViewModel {

	private LandingRepository newsRepository;
	private ArticleRepository sourceRepository;
	private GeneralRepository categoryRepository;

	private int selectedIndex;
	private String searchString;

	private long categoryId;
	private MainMenuData selectedCategory;

	private PageState newsResult;
	private ResultLiveData<MainMenuData> categories;

	private ResultLiveData<PageState> newsListResult;

	private boolean busy;

	ResultLiveData<PageState> loadNews(long categoryId, int newsIndex, boolean incremental,
									   boolean ignoreCache, String searchString) {
		// A given index, meaning anything but -1, replaces the stored one and clears busy before
		// the category check, which may then reset it to 0.
		if (newsIndex != -1) {
			setSelectedIndex(newsIndex);
			setBusy(false);
		}

		// With a current id of 5: a call with id 5 and no ignoreCache sends nothing and returns
		// null, id 5 with ignoreCache reloads at the stored index, id 7 resets the index to 0 and
		// loads 7, and -1 loads 5. The stored id itself is not changed here.
		if (categoryId == -1) {
			categoryId = getCategoryId();
		} else {
			if (categoryId != getCategoryId()) {
				setSelectedIndex(0);
				setBusy(false);
			} else if (!ignoreCache) {
				categoryId = -1;
			}
		}

		if (categoryId != -1) {
			// -100 is sent to the repository as category 0.
			if (categoryId == -100)
				categoryId = 0;
			// The search string is stored only when a request actually goes out.
			setSearchString(searchString);

			LandingRequest request = new LandingRequest(categoryId, getSelectedIndex(),
					incremental, ignoreCache, searchString);
			newsListResult = newsRepository.loadLanding(request);
			return newsListResult;
		}
		return null;
	}

	ResultLiveData<MainMenuData> getCategories() {
		// The main menu is loaded once per ViewModel, and the same live data is returned
		// afterwards.
		if (this.categories == null) {
			this.categories = categoryRepository.loadMainMenu();
		}
		return this.categories;
	}

	void restoreState(Bundle savedInstanceState) {
		// Missing keys give 0 and null, the Bundle defaults.
		setCategoryId(savedInstanceState.getLong("current_category"));
		setSearchString(savedInstanceState.getString("search_string"));
	}

	void saveState(Bundle outState) {
		outState.putLong("current_category", getCategoryId());
		outState.putString("search_string", getSearchString());
	}

	ResultLiveData<ArticleOptions> getSubcategories(long categoryId, boolean ping,
													boolean forceIfZero) {
		return sourceRepository.loadArticle(categoryId, ping, forceIfZero);
	}

	public ResultLiveData<Void> getSourceList() {
		// Returns the result of the source repository's clearAll call.
		return sourceRepository.clearAll();
	}

	void setCategoryRepository(GeneralRepository categoryRepository) {
		this.categoryRepository = categoryRepository;
	}

	void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	void setNewsRepository(LandingRepository newsRepository) {
		this.newsRepository = newsRepository;
	}

	long getCategoryId() {
		return categoryId;
	}

	public PageState getNewsResult() {
		return newsResult;
	}

	public MainMenuData getSelectedCategory() {
		return selectedCategory;
	}

	int getSelectedIndex() {
		return selectedIndex;
	}

	public String getSearchString() {
		return searchString;
	}

	public boolean isBusy() {
		return busy;
	}

	ResultLiveData<RefreshResult> fetchHeadlines(boolean useCache) {
		return categoryRepository.refresh(useCache);
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public void setNewsResult(PageState newsResult) {
		this.newsResult = newsResult;
	}

	public void setSelectedCategory(MainMenuData selectedCategory) {
		this.selectedCategory = selectedCategory;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	public void setSourceRepository(ArticleRepository sourceRepository) {
		this.sourceRepository = sourceRepository;
	}
}
