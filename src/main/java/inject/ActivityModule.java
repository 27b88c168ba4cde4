package inject;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This package's name for the generic {@link di.ActivityModule}.
 */
public class ActivityModule<A extends AppCompatActivity> extends di.ActivityModule<A> {

    public ActivityModule(final A activity) {
        super(activity);
    }
}
