package app.di;

import androidx.appcompat.app.AppCompatActivity;

import q7.b_2;
import q7.c_2;

public final class ActivityFactory implements b_2<AppCompatActivity> {

    private final ActivityModule module;

    public ActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        // The module is read again on each call; the message passed to c_2.b describes a null
        // result.
        return c_2.b(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<AppCompatActivity> create(final ActivityModule module) {
        return new ActivityFactory(module);
    }
}
