/*
 * Holds one SingleArticleActivity and hands out that same instance both as itself and as an
 * AppCompatActivity, so the two provider factories share it.
 */
package news.di;

import androidx.appcompat.app.AppCompatActivity;

import com.milafen.features.news.single.SingleArticleActivity;

public final class ActivityModule {
    private final SingleArticleActivity activity;

    public ActivityModule(SingleArticleActivity activity) {
        this.activity = activity;
    }

    public AppCompatActivity provideAppCompatActivity() {
        return this.activity;
    }

    public SingleArticleActivity provideSingleArticleActivity() {
        return this.activity;
    }
}
