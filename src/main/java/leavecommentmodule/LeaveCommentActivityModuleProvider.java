package leavecommentmodule;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The comment form screen's name for the generic {@link di.ActivityFactory}.
 */
public final class LeaveCommentActivityModuleProvider<A extends AppCompatActivity> extends di.ActivityFactory<A> {

    public LeaveCommentActivityModuleProvider(final di.ActivityModule<A> module) {
        super(module);
    }
}
