/*
 * On each get call, returns the module's SingleArticleActivity, and a null result throws a
 * NullPointerException with the fixed message. It reads the same module as
 * ActivityProvidesFactory, so both factories yield one shared activity.
 */
package news.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.milafen.features.news.single.SingleArticleActivity;

public final class SingleArticleActivityFactory implements Factory<SingleArticleActivity> {
    private final ActivityModule module;
    public SingleArticleActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public SingleArticleActivity get() {
        return Preconditions.checkNotNull(module.provideSingleArticleActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SingleArticleActivity> create(ActivityModule module) {
        return new SingleArticleActivityFactory(module);
    }
}
