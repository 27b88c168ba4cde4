package di;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Per-screen module holding the activity its screen component is built for. The variants under
 * other packages (injection, common, inject, modules, commentsmodule, leavecommentmodule) are this
 * class under the names their screens use.
 */
public class ActivityModule<A extends AppCompatActivity> {

    private final A activity;

    public ActivityModule(final A activity) {
        this.activity = activity;
    }

    public A getActivity() {
        return activity;
    }
}
