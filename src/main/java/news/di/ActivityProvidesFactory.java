package news.di;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Each get() asks the module again; ActivityModule always returns the one activity it holds.
 */
public final class ActivityProvidesFactory implements q7.b_2<AppCompatActivity> {
    private final ActivityModule module;
    public ActivityProvidesFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        return q7.c_2.b(module.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static q7.b_2<AppCompatActivity> create(ActivityModule module) {
        return new ActivityProvidesFactory(module);
    }
}
