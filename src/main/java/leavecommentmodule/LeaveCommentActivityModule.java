package leavecommentmodule;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The comment form screen's name for the generic {@link di.ActivityModule}.
 */
public class LeaveCommentActivityModule<A extends AppCompatActivity> extends di.ActivityModule<A> {

    public LeaveCommentActivityModule(final A activity) {
        super(activity);
    }
}
