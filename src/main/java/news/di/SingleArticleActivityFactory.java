package news.di;

import com.milafen.features.news.single.SingleArticleActivity;

/**
 * Each get() asks the module again; ActivityModule always returns the one activity it holds.
 */
public final class SingleArticleActivityFactory implements q7.b_2<SingleArticleActivity> {
    private final ActivityModule module;
    public SingleArticleActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public SingleArticleActivity get() {
        return q7.c_2.b(module.provideSingleArticleActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static q7.b_2<SingleArticleActivity> create(ActivityModule module) {
        return new SingleArticleActivityFactory(module);
    }
}
