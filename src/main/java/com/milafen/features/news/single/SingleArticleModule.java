/*
 * Builds the pager view and the view model for the single article screen. The view is created and
 * attached to the activity only if the activity has none yet, and the view model comes from the
 * activity's ViewModelProvider with the repository set on it.
 */
package com.milafen.features.news.single;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;

import app.data.ArticleRepository;

class SingleArticleModule {

    SingleArticleModule() {

    }

    ArticleView provideView(SingleArticleActivity activity) {
        //Create fragment frame
        if (activity.getView() == null) {
            // The fragment is attached to the activity itself, so later calls and getView on the
            // activity return this same instance.
            ArticlePagerFragment view = new ArticlePagerFragment(LayoutInflater.from(activity), null);
            activity.attachView(view, activity);
        }

        return activity.getView();
    }

    SingleArticleViewModel provideViewModel(SingleArticleActivity activity, ArticleRepository repository) {
        // ViewModelProviders gives back the existing instance for this activity when one exists,
        // and the repository is reassigned on it each time this runs.
        SingleArticleViewModel vm = ViewModelProviders.of(activity).get(SingleArticleViewModel.class);
        vm.setRepository(repository);

        return vm;
    }
}
