/*
 * Static setters that assign ArticleFragment's injected fields directly, without going through the
 * app component.
 */
package com.milafen.features.news.single;

import api.FeedApi;
import app.glide.ScheduledTask;

public final class ArticleInjector {
	public static void setSettings(ArticleFragment instance, ScheduledTask settings) {
		instance.settings = settings;
	}

	public static void setFeedApi(ArticleFragment instance, FeedApi feedApi) {
		instance.feedApi = feedApi;
	}
}
