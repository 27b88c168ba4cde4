/*
 * Declares what the category screen's component supplies: its view model, settings and view.
 */
package com.milafen.features.news.category;

import app.glide.ScheduledTask;

interface CategoryComponent {

    NewsCategoryViewModel getViewModel();

    ScheduledTask getSettings();

    CategoryView getPresenter();
}
