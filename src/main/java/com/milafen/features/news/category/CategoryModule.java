/*
 * Creates the category screen's view and view model for the Dagger factories.
 */
package com.milafen.features.news.category;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;

import app.data.ArticleRepository;
import app.data.GeneralRepository;
import app.data.LandingRepository;

class CategoryModule {

    /**
     * Creates the CategoryScreen only when the activity has none and registers it there. Later
     * calls return that same view, so asking again never builds a second screen.
     */
    CategoryView provideView(CategoryActivity activity) {
        if (activity.getMvpView() == null) {
            activity.setMvpView(new CategoryScreen(LayoutInflater.from(activity), null), activity);
        }
        return activity.getMvpView();
    }

    /**
     * Takes the view model from ViewModelProviders scoped to the activity, so it survives
     * configuration changes, and sets the three repositories on it each time. The
     * LandingRepository goes to setNewsRepository and the ArticleRepository to
     * setSourceRepository.
     */
    NewsCategoryViewModel provideViewModel(CategoryActivity activity, GeneralRepository categories,
                                           LandingRepository settings,
                                           ArticleRepository bookmarks) {
        NewsCategoryViewModel viewModel = ViewModelProviders.of(activity)
                .get(NewsCategoryViewModel.class);
        viewModel.setCategoryRepository(categories);
        viewModel.setNewsRepository(settings);
        viewModel.setSourceRepository(bookmarks);

        return viewModel;
    }
}
