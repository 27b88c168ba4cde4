package com.milafen.features.news.single;

import api.FeedApi;
import app.glide.ScheduledTask;

/**
 * Assigns the injected fields directly, so it must stay in ArticleFragment's package.
 */
public final class ArticleInjector {
	public static void setLogger(ArticleFragment instance, ScheduledTask logger) {
		instance.logger = logger;
	}

	public static void setSettings(ArticleFragment instance, FeedApi settings) {
		instance.settings = settings;
	}
}
