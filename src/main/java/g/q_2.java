package g;

import com.birbit.android.jobqueue.RetryConstraint;

/**
 * The library's RetryConstraint under the short names some jobs use: f gives the job up,
 * a runs it again with an exponential back-off.
 */
public final class q_2 {

    public static final q_2 f = new q_2(RetryConstraint.CANCEL);

    private final RetryConstraint constraint;

    private q_2(RetryConstraint constraint) {
        this.constraint = constraint;
    }

    public static q_2 a(int runCount, long initialDelayMs) {
        return new q_2(RetryConstraint.createExponentialBackoff(runCount, initialDelayMs));
    }

    RetryConstraint getConstraint() {
        return constraint;
    }
}
