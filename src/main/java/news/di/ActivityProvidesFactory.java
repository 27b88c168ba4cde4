/*
 * On each get call, returns the module's activity typed as AppCompatActivity. If the module
 * returns null, Dagger's checkNotNull throws a NullPointerException with the fixed message
 * instead. create is a static shortcut for the constructor.
 */
package news.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityProvidesFactory implements Factory<AppCompatActivity> {
    private final ActivityModule module;
    public ActivityProvidesFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        return Preconditions.checkNotNull(module.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppCompatActivity> create(ActivityModule module) {
        return new ActivityProvidesFactory(module);
    }
}
