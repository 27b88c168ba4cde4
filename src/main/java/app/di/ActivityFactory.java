package app.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<AppCompatActivity> {

    private final ActivityModule module;

    public ActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        // The module is read again on each call; the message passed to Preconditions.checkNotNull describes a null
        // result.
        return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppCompatActivity> create(final ActivityModule module) {
        return new ActivityFactory(module);
    }
}
