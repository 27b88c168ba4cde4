package injection;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The splash screen's name for the generic {@link di.ActivityFactory}.
 */
public final class ActivityFactory<A extends AppCompatActivity> extends di.ActivityFactory<A> {

    public ActivityFactory(final di.ActivityModule<A> module) {
        super(module);
    }
}
