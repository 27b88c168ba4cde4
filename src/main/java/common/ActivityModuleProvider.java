package common;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

/**
 * The category screen's name for the generic {@link di.ActivityFactory}.
 */
public final class ActivityModuleProvider {

    private ActivityModuleProvider() {
    }

    public static <A extends AppCompatActivity> Factory<A> provideActivity(final di.ActivityModule<A> module) {
        return di.ActivityFactory.create(module);
    }
}
