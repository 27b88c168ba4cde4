package di;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The currency screen's name for {@link ActivityFactory}.
 */
public final class ActivityModule_ProvideActivityFactory<A extends AppCompatActivity> extends ActivityFactory<A> {

    public ActivityModule_ProvideActivityFactory(final ActivityModule<A> module) {
        super(module);
    }
}
