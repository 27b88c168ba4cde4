package di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the activity held by an {@link ActivityModule}; the screen components wrap it in
 * DoubleCheck.
 */
public class ActivityFactory<A extends AppCompatActivity> implements Factory<A> {

    private final ActivityModule<A> module;

    public ActivityFactory(final ActivityModule<A> module) {
        this.module = module;
    }

    @Override
    public A get() {
        return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static <A extends AppCompatActivity> Factory<A> create(final ActivityModule<A> module) {
        return new ActivityFactory<>(module);
    }
}
