package commentsmodule;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The comments screen's name for the generic {@link di.ActivityFactory}.
 */
public final class CommentsActivityModuleProvider<A extends AppCompatActivity> extends di.ActivityFactory<A> {

    public CommentsActivityModuleProvider(final di.ActivityModule<A> module) {
        super(module);
    }
}
