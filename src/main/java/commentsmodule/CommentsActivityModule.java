package commentsmodule;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The comments screen's name for the generic {@link di.ActivityModule}.
 */
public class CommentsActivityModule<A extends AppCompatActivity> extends di.ActivityModule<A> {

    public CommentsActivityModule(final A activity) {
        super(activity);
    }
}
