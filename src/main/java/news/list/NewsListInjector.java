/*
 * Writes a ScheduledTask straight into a NewsListAdapter's package-private settings field.
 */
package news.list;

import app.glide.ScheduledTask;

public final class NewsListInjector
{
    // NewsListAdapter#settings
    public static void injectSettings(
            NewsListAdapter instance,
            ScheduledTask settings
    ) {
        instance.settings = settings;
    }
}
