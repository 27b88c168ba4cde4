package modules;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This package's name for the generic {@link di.ActivityFactory}.
 */
public final class ActivityModuleFactory<A extends AppCompatActivity> extends di.ActivityFactory<A> {

    public ActivityModuleFactory(final di.ActivityModule<A> module) {
        super(module);
    }
}
