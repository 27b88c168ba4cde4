package news.list;

import app.glide.ScheduledTask;

/**
 * Sets the package-private field directly, so it must stay in this package.
 */
public final class NewsListInjector
{
    // NewsListAdapter#newsRepository
    public static void injectRepository(
            NewsListAdapter instance,
            ScheduledTask repository
    ) {
        instance.newsRepository = repository;
    }
}
